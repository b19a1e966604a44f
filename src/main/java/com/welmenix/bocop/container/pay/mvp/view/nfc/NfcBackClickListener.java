/*
 * Title-bar back button for PayNfcActivity; closeNfc clears the app-wide NFC waiting flag, then
 * finishes.
 */
package com.welmenix.bocop.container.pay.mvp.view.nfc;

import android.view.View;

class NfcBackClickListener implements View.OnClickListener {
	final PayNfcActivity activity;

	NfcBackClickListener(PayNfcActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.closeNfc();
	}
}
