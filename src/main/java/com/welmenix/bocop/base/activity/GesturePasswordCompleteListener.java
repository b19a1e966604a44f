/*
 * Runs when the user has drawn the new gesture twice, and compares the two drawings. When they
 * match, it saves the pattern through SecurePrefs, clears the home flag on the application, and
 * one second later lets GesturePasswordFinishRunnable leave the screen. When they differ, it
 * counts the failure in the activity's attempts field.
 */
package com.welmenix.bocop.base.activity;

import android.graphics.Color;
import android.os.Handler;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.view.oauth.LocusPassWordView;
import com.welmenix.bocop.base.widget.SecurePrefs;

class GesturePasswordCompleteListener implements LocusPassWordView.ComparePasswordCallback {
	final SetGesturePasswordActivity activity;

	GesturePasswordCompleteListener(SetGesturePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String _locusPassword, String _confirmPassword) {
		if (_locusPassword.equals(_confirmPassword)) {
			activity.showShortToast(R.string.setGesturePasswordSuccess);
			activity.newPassword = _confirmPassword;
			
			BaseApplication.getInstance().setHome(false);
			SecurePrefs.setGesturePassword(activity.newPassword);
			
			Handler finishHandler = new Handler();
			finishHandler.postDelayed(new GesturePasswordFinishRunnable(this), 1000);
		} else {
			activity.updateGestureStates(_confirmPassword);
			activity.attempts += 1;
			// The counter is reset on every second mismatch. For example, a count of 1 shows the
			// red error, while a count of 2 goes back to 0 and shows the white prompt to draw
			// again.
			if (activity.attempts >= 2) {
				activity.attempts = 0;
				// restart set gesture password
				activity.tipText.setTextColor(Color.WHITE);
				activity.tipText.setText(R.string.newPasswordInputAgain);
			} else {
				activity.tipText.setTextColor(Color.RED);
				activity.tipText.setText(R.string.newPasswordInputError);
			}
		}

	}
}
