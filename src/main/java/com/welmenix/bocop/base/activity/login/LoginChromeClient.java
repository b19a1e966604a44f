/*
 * Watches page load progress and dismisses the activity's loading dialog once progress reaches
 * 100, then keeps the default WebChromeClient handling. Lower values leave the dialog up, and the
 * isShowing check skips a dialog that is already closed.
 */
package com.welmenix.bocop.base.activity.login;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class LoginChromeClient extends WebChromeClient {

    final EbankLoginActivity activity;

    LoginChromeClient(EbankLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        if (progress == 100) {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
        }
        super.onProgressChanged(view, progress);
    }
}
