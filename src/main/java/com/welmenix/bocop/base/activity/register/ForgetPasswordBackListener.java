/*
 * Handles the title-bar back button: it goes back one page in the activity's WebView history, or
 * closes the activity when none is left.
 */
package com.welmenix.bocop.base.activity.register;

import android.view.View;

class ForgetPasswordBackListener implements View.OnClickListener {
	final ForgetPasswordActivity activity;

	ForgetPasswordBackListener(ForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.webView.canGoBack()) {
			activity.webView.goBack();
		} else {
			activity.finish();
		}
	}
}
