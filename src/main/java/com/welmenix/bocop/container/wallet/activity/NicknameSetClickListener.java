/*
 * Closes the operations popup, then opens the nickname screen for the current card and waits for
 * its result under the nickname request code, which is separate from the unbind code.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.content.Intent;
import android.view.View;

class NicknameSetClickListener implements View.OnClickListener {
    private final WalletCreditCardInfoActivityFlat activity;

    NicknameSetClickListener(WalletCreditCardInfoActivityFlat activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.operationPopup != null) {
            activity.operationPopup.dismiss();
        }

        Intent intent = new Intent(activity, WalletCardNicknameSetActivity.class);
        intent.putExtra("cardinfo", activity.cardInfo);
        activity.startActivityForResult(intent, activity.nicknameRequestCode);
    }
}
