/*
 * Handles clicks on the bind-card screen's back control by only closing the activity's certificate
 * popup; the screen itself stays open.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.view.View;

class BindCardBackClickListener implements View.OnClickListener {
    final WalletAccountBindCardActivity activity;

    BindCardBackClickListener(WalletAccountBindCardActivity walletAccountBindCardActivity) {
        activity = walletAccountBindCardActivity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissCertificatePopup();
    }
}
