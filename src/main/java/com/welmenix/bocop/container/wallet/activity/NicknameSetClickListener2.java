/*
 * Closes the debit-card screen's popup if one exists, then opens the card nickname screen. The
 * card is passed under cardinfo, and the result comes back under requestChangeName.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.content.Intent;
import android.view.View;

class NicknameSetClickListener2 implements View.OnClickListener {
    final WalletDebitCardInfoActivity activity;

    NicknameSetClickListener2(WalletDebitCardInfoActivity walletDebitCardInfoActivity) {
        this.activity = walletDebitCardInfoActivity;
    }

    @Override
    public void onClick(View v) {
        // The popup is only dismissed here; the field keeps its reference.
        if (null != activity.popupWindow) {
            activity.popupWindow.dismiss();
        }
        Intent intent = new Intent(activity,
                WalletCardNicknameSetActivity.class);
        intent.putExtra("cardinfo", activity.cardInfo);
        activity.startActivityForResult(intent,
                activity.requestChangeName);
    }
}
