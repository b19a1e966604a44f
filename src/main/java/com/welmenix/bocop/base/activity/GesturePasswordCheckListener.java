/*
 * Receives the first drawing of a new gesture pattern from LocusPassWordView. When the drawing is
 * accepted, it switches the view into set mode and asks the user to draw the same pattern again.
 */
package com.welmenix.bocop.base.activity;

import android.graphics.Color;

import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.view.oauth.LocusPassWordView;

class GesturePasswordCheckListener implements LocusPassWordView.ConfirmCallback {
	final SetGesturePasswordActivity activity;

	GesturePasswordCheckListener(SetGesturePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(String locusPassword) {
		// A pattern string without a comma is ignored, and both the view mode and the prompt stay
		// unchanged.
		if (locusPassword.contains(",")) {
			activity.updateGestureStates(locusPassword);
			activity.tipText.setTextColor(Color.WHITE);
			activity.tipText.setText(R.string.newPasswordInputAgain);

			activity.lockView.setInputMode(false);
			activity.lockView.setConfirmMode(false);
			activity.lockView.setSetMode(true);
		}
	}
}
