package com.welmenix.bocop.container.subapp.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class CreditsWebViewClient extends WebViewClient {

	final SubAppCreditsActivity activity;

	CreditsWebViewClient(SubAppCreditsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		activity.getTitlebarView().setTitle("找不到网页");
	}

}
