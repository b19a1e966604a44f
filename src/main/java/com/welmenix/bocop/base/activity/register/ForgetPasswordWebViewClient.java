package com.welmenix.bocop.base.activity.register;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 找回密码页的链接都在本 WebView 内打开。
 */
class ForgetPasswordWebViewClient extends WebViewClient {
	final ForgetPasswordActivity activity;

	ForgetPasswordWebViewClient(ForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
