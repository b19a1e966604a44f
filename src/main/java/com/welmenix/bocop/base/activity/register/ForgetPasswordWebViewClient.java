package com.welmenix.bocop.base.activity.register;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welmenix.bocop.base.config.ServerConfig;
import com.dratania.ofa.utils.IntentUtils;

/**
 * 找回密码页站内的链接在本 WebView 内打开，站外的交给浏览器。
 */
class ForgetPasswordWebViewClient extends WebViewClient {
	final ForgetPasswordActivity activity;

	ForgetPasswordWebViewClient(ForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith(ServerConfig.ENVIRONMENT.h5ServerUrl + "/")) {
			view.loadUrl(url);
		} else {
			IntentUtils.openBrowser(activity, url);
		}
		return true;
	}
}
