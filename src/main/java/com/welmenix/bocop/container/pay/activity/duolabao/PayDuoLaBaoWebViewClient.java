package com.welmenix.bocop.container.pay.activity.duolabao;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 多乐宝支付页: 链接在本WebView中打开, 加载期间显示加载框
 */
class PayDuoLaBaoWebViewClient extends WebViewClient {

    final PayDuoLaBaoActivity activity;

    PayDuoLaBaoWebViewClient(PayDuoLaBaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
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
        activity.dismissLoadingDialog();
    }
}
