/*
 * Receives an SMS code read from the phone and, unless it is null or empty, posts a
 * SecurityKeyboardTextUpdater to the activity's countdownHandler. The field is therefore filled on
 * that handler's thread.
 */
package com.welmenix.bocop.base.activity;

import com.welmenix.bocop.base.widget.SmsCodeReader;

class SecurityKeyboardTextListener implements SmsCodeReader.SmsCodeListener {
	final ValidateActivity activity;

	SecurityKeyboardTextListener(ValidateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCodeReceived(String smsCode) {
		if (smsCode == null || smsCode.isEmpty()) {
			return;
		}
		activity.countdownHandler.post(new SecurityKeyboardTextUpdater(this, smsCode));
	}
}
