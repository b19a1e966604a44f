/*
 * Title-bar back button for PayNfcGetActivity; closeNfc clears the app-wide NFC waiting flag, then
 * finishes.
 */
package com.welmenix.bocop.container.pay.mvp.view.nfc;

import android.view.View;

class NfcGetBackClickListener implements View.OnClickListener {
	final PayNfcGetActivity activity;

	NfcGetBackClickListener(PayNfcGetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.closeNfc();
	}
}
