/*
 * Chrome client that only uses the default title handling, so the received page title is never put
 * into the title bar.
 */
package com.welmenix.bocop.base.activity.register;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ForgetPasswordChromeClient extends WebChromeClient {
	final ForgetPasswordActivity activity;

	ForgetPasswordChromeClient(ForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
	}
}
