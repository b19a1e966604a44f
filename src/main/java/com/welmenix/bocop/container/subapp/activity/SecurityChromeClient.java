/*
 * Chrome client for SubAppSecurityActivity's WebView. Its one override only forwards titles to the
 * base class, so the title bar keeps the fixed text set in setLayout.
 */
package com.welmenix.bocop.container.subapp.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class SecurityChromeClient extends WebChromeClient {

	final SubAppSecurityActivity activity;

	SecurityChromeClient(SubAppSecurityActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
	}

}
