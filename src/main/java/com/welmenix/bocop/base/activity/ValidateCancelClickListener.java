/*
 * Cancel button handler for ValidateActivity. It hides the secure keyboard, sets RESULT_CANCELED
 * so the caller sees a cancellation, and closes the activity.
 */
package com.welmenix.bocop.base.activity;

import android.app.Activity;
import android.view.View;

class ValidateCancelClickListener implements View.OnClickListener {
	final ValidateActivity activity;
	
	ValidateCancelClickListener(ValidateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.passwordBox.hideSecurityKeyBoard();
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}
}
