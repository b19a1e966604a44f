/*
 * Closes the card info screen on back, and reports RESULT_OK to the caller only when the nickname
 * was changed; otherwise no result is set and Android delivers RESULT_CANCELED.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.app.Activity;
import android.view.View;

class BackClickListener implements View.OnClickListener {
    private final WalletCreditCardInfoActivityFlat activity;

    BackClickListener(WalletCreditCardInfoActivityFlat activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.nicknameChanged) {
            activity.setResult(Activity.RESULT_OK);
        }
        activity.finish();
    }
}
