/*
 * Passes each non-empty code read from SMS to SecurityTextUpdater via the activity's timeHandler,
 * so the field is filled on that handler's thread.
 */
package com.welmenix.bocop.container.nfc.activity;

import com.welmenix.bocop.base.widget.SmsCodeReader;

class SecurityTextReceiver implements SmsCodeReader.SmsCodeListener {

	final NfcMsgCodeActivity activity;

	SecurityTextReceiver(NfcMsgCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCodeReceived(String code) {
		if (code != null && !code.isEmpty()) {
			activity.timeHandler.post(new SecurityTextUpdater(this, code));
		}
	}
}
