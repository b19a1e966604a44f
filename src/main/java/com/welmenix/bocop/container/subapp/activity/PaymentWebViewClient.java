/*
 * Keeps every link inside the payment WebView and keeps the activity's controls in step with page
 * loads. The progress bar shows from page start to page finish, and at finish the back and forward
 * buttons are enabled according to the history.
 */
package com.welmenix.bocop.container.subapp.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PaymentWebViewClient extends WebViewClient {

	final SubAppPaymentBrowserActivity activity;

	PaymentWebViewClient(SubAppPaymentBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.progressBar.setVisibility(View.INVISIBLE);
		activity.backButton.setEnabled(view.canGoBack());
		activity.forwardButton.setEnabled(view.canGoForward());
	}

}
