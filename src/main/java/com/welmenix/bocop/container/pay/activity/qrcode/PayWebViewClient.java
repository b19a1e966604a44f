/*
 * Keeps navigation inside the same WebView and ties the PayWebViewActivity loading dialog to page
 * loads. Each page start shows the dialog, and either a finished page or a load error dismisses
 * it.
 */
package com.welmenix.bocop.container.pay.activity.qrcode;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 自定义 WebViewClient
 */
class PayWebViewClient extends WebViewClient {

    final PayWebViewActivity activity;

    PayWebViewClient(PayWebViewActivity act) {
        activity = act;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 使用自己的WebView显示
        view.loadUrl(url);
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Runs for every page start, so the dialog appears again for each new page loaded in this
        // view.
        activity.showLoadingDialog();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.dismissLoadingDialog();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Log.d("lsg_mes","" + errorCode);
        // The error path dismisses the dialog itself rather than waiting for onPageFinished; the
        // error code is only written to the debug log.
        activity.dismissLoadingDialog();
    }
}
