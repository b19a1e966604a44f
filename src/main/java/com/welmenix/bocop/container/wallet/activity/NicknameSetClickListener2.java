package com.welmenix.bocop.container.wallet.activity;

import android.content.Intent;
import android.view.View;

class NicknameSetClickListener2 implements View.OnClickListener {
    final WalletDebitCardInfoActivity activity;

    NicknameSetClickListener2(WalletDebitCardInfoActivity walletDebitCardInfoActivity) {
        this.activity = walletDebitCardInfoActivity;
    }

    @Override
    public void onClick(View paramView) {
        if (null != activity.popupWindow) {
            activity.popupWindow.dismiss();
        }
        Intent localIntent = new Intent(activity,
                WalletCardNicknameSetActivity.class);
        // The card is passed under "cardinfo", the same key the unbind screen gets.
        localIntent.putExtra("cardinfo", activity.cardInfo);
        activity.startActivityForResult(localIntent,
                activity.requestChangeName);
    }
}
