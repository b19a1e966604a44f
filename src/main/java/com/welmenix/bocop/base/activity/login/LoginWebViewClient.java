package com.welmenix.bocop.base.activity.login;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welmenix.bocop.base.config.ServerConfig;
import com.dratania.ofa.utils.IntentUtils;

/**
 * 网银登录页站内的链接在本 WebView 内打开，站外的交给浏览器；页面加载失败时关闭加载框并提示。
 */
class LoginWebViewClient extends WebViewClient {
    final EbankLoginActivity activity;

    LoginWebViewClient(EbankLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith(ServerConfig.ENVIRONMENT.webUrl + "/")) {
            view.loadUrl(url);
        } else {
            IntentUtils.openBrowser(activity, url);
        }
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        activity.showShortToast("页面加载失败");
    }
}
