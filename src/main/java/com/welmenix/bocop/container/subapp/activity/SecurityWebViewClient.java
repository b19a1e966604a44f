/*
 * Navigation client for SubAppSecurityActivity's WebView: it loads each link in place only when
 * the network is up, and otherwise shows a short toast instead. It also logs load errors and
 * cancels any page that raises an SSL error.
 */
package com.welmenix.bocop.container.subapp.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.NetUtils;

class SecurityWebViewClient extends WebViewClient {

	final SubAppSecurityActivity activity;

	SecurityWebViewClient(SubAppSecurityActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (NetUtils.checkNet(activity)) {
			// Loading bindetoken.html sets tokenBound, which handleBack later reads when stepping
			// back from verify.html.
			if (url.contains("bindetoken.html")) {
				activity.tokenBound = true;
			}
			view.loadUrl(url);
		} else {
			activity.showShortToast("请检查网络");
		}
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		Logger.e("security", errorCode + "," + description);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		handler.cancel();
	}

}
