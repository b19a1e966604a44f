/*
 * Checks the gesture the user draws against the current password before a new one may be set. A
 * match saves the drawing as defaultPassword and switches the view into confirm mode, with a
 * prompt for the new pattern. A mismatch only turns the prompt red and shows an error.
 */
package com.welmenix.bocop.base.activity;

import android.graphics.Color;

import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.view.oauth.LocusPassWordView;

class GesturePasswordCompareListener implements LocusPassWordView.InputCallback {
	final SetGesturePasswordActivity activity;

	GesturePasswordCompareListener(SetGesturePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInput(String locusPassword) {
		if (locusPassword.contains(",")) {
			activity.updateGestureStates(locusPassword);
			if (activity.lockView.verifyPassword(locusPassword)) {
				// 密码正确
				activity.defaultPassword = locusPassword;

				activity.tipText.setTextColor(Color.WHITE);
				activity.tipText.setText(R.string.newPasswordInput);

				activity.lockView.setInputMode(false);
				activity.lockView.setConfirmMode(true);
			} else {
				activity.tipText.setTextColor(Color.RED);
				activity.tipText.setText(R.string.originalPasswordInputError);
			}
		}
	}
}
