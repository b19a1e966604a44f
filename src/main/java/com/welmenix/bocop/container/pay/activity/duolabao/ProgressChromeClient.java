/*
 * Dismisses the activity's loading dialog once the WebView reports progress 100; lower progress
 * values are ignored.
 */
package com.welmenix.bocop.container.pay.activity.duolabao;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
    final PayDuoLaBaoActivity activity;

    ProgressChromeClient(PayDuoLaBaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100) {
            activity.dismissLoadingDialog();
        }
    }
}
