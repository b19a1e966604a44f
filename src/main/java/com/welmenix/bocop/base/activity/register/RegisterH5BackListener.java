/*
 * Handles the title-bar back button by calling RegisterH5Activity.goBack, the same path the
 * hardware back key takes.
 */
package com.welmenix.bocop.base.activity.register;

import android.view.View;

class RegisterH5BackListener implements View.OnClickListener {
	final RegisterH5Activity activity;

	RegisterH5BackListener(RegisterH5Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goBack();
	}
}
