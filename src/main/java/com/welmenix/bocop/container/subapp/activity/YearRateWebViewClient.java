/*
 * After the rate-help page loads, calls its showData JavaScript function with the activity's rate
 * JSON. Navigations to URLs containing calljs are dropped, and all others load normally.
 */
package com.welmenix.bocop.container.subapp.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class YearRateWebViewClient extends WebViewClient {

	final SubAppYearRateActivity activity;

	YearRateWebViewClient(SubAppYearRateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.webView.loadUrl("javascript:showData('" + activity.getDataJson() + "')");
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.contains("calljs")) {
			return true;
		}
		return false;
	}

}
