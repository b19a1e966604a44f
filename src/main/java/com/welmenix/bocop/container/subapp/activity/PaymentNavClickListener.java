/*
 * One click handler is shared by the payment browser's back, forward and refresh buttons, which it
 * tells apart by identity. It steers the activity's WebView, doing nothing for back or forward
 * when history has no entry in that direction.
 */
package com.welmenix.bocop.container.subapp.activity;

import android.view.View;

class PaymentNavClickListener implements View.OnClickListener {

	final SubAppPaymentBrowserActivity activity;

	PaymentNavClickListener(SubAppPaymentBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backButton) {
			if (activity.webView.canGoBack()) {
				activity.webView.goBack();
			}
		} else if (v == activity.forwardButton) {
			if (activity.webView.canGoForward()) {
				activity.webView.goForward();
			}
		} else if (v == activity.refreshButton) {
			activity.webView.reload();
		}
	}

}
