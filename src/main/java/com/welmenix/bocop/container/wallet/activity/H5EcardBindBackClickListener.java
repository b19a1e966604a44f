/*
 * Back control of the H5 e-card binding screen. It goes back one page in the web view's history
 * and finishes the activity once no earlier page remains.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.view.View;

class H5EcardBindBackClickListener implements View.OnClickListener {
    final WalletH5EcardBindAccount activity;

    H5EcardBindBackClickListener(WalletH5EcardBindAccount walletH5EcardBindAccount) {
        this.activity = walletH5EcardBindAccount;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
