/*
 * Copies each page title reported by the credits WebView into the activity's title bar, after the
 * base WebChromeClient has handled it first.
 */
package com.welmenix.bocop.container.subapp.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class CreditsChromeClient extends WebChromeClient {

	final SubAppCreditsActivity activity;

	CreditsChromeClient(SubAppCreditsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		activity.getTitlebarView().setTitle(title);
	}

}
