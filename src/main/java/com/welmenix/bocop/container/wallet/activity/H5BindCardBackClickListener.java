/*
 * Back button of the H5 bind-card screen. It steps back through the web view's history first, and
 * finishes the activity only when there is no earlier page left.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.view.View;

/**
 * <p>
 * 点击后退或后退按钮
 */
class H5BindCardBackClickListener implements View.OnClickListener {
    final WalletH5BindCardActivity activity;

    H5BindCardBackClickListener(WalletH5BindCardActivity walletH5BindCardActivity) {
        this.activity = walletH5BindCardActivity;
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
