/*
 * Closes the debit-card screen's popup and opens the card unbind screen. The current card is
 * passed under cardinfo, and the result comes back under requestUnbind.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.content.Intent;
import android.view.View;

/**
 * <p>
 * 点击借记卡解绑回调
 */
class CardUnbindClickListener2 implements View.OnClickListener {
    final WalletDebitCardInfoActivity activity;

    CardUnbindClickListener2(WalletDebitCardInfoActivity walletDebitCardInfoActivity) {
        this.activity = walletDebitCardInfoActivity;
    }

    @Override
    public void onClick(View v) {
        // The popup field can be null, for instance after an outside touch has dismissed and
        // cleared it.
        if (null != activity.popupWindow) {
            activity.popupWindow.dismiss();
        }
        Intent intent = new Intent(activity,
                WalletCardUnbindActivity.class);
        intent.putExtra("cardinfo", activity.cardInfo);
        activity.startActivityForResult(intent, activity.requestUnbind);
    }
}
