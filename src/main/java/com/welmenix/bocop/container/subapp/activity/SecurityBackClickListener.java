/*
 * Sends clicks on the title bar's left button to SubAppSecurityActivity.handleBack, so the button
 * behaves the same as the hardware back key.
 */
package com.welmenix.bocop.container.subapp.activity;

import android.view.View;

class SecurityBackClickListener implements View.OnClickListener {

	final SubAppSecurityActivity activity;

	SecurityBackClickListener(SubAppSecurityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.handleBack();
	}

}
