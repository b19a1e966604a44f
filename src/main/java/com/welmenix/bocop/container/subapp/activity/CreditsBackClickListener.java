/*
 * Back-button handler for the credits screen. It reads the current title bar text and closes the
 * activity when that text matches either of two fixed titles; otherwise it asks the page to
 * navigate back itself through commBusiness.nativeAppBack.
 */
package com.welmenix.bocop.container.subapp.activity;

import android.view.View;

class CreditsBackClickListener implements View.OnClickListener {

	final SubAppCreditsActivity activity;

	CreditsBackClickListener(SubAppCreditsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if ("找不到网页".equals(activity.getTitlebarView().getTextView().getText().toString())) {
			activity.finish();
		} else if ("我的积分".equals(activity.getTitlebarView().getTextView().getText().toString())) {
			activity.finish();
		} else {
			activity.webView.loadUrl("javascript:commBusiness.nativeAppBack();");
		}

	}

}
