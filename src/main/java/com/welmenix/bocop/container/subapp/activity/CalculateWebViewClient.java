/*
 * Feeds rate data into the calculator page: once any page finishes loading, it calls the page's
 * getData JavaScript function with the activity's rates JSON. Navigations whose URL contains
 * calljs are dropped, and all others load normally.
 */
package com.welmenix.bocop.container.subapp.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class CalculateWebViewClient extends WebViewClient {

	final SubAppCalCulateActivity activity;

	CalculateWebViewClient(SubAppCalCulateActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.contains("calljs")) {
			return true;
		}

		return false;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.webView.loadUrl("javascript:getData('" + activity.getRatesJson() + "')");
	}

}
