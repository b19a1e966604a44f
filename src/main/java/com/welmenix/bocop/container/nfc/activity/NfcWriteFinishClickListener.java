/*
 * Click handler that closes the NFC write screen by calling finish on the NfcWriteActivity passed
 * to its constructor.
 */
package com.welmenix.bocop.container.nfc.activity;

import android.view.View;

class NfcWriteFinishClickListener implements View.OnClickListener {

	final NfcWriteActivity activity;

	NfcWriteFinishClickListener(NfcWriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
