/*
 * Click handler that closes the NFC read screen by calling finish on the activity it was built
 * with.
 */
package com.welmenix.bocop.container.nfc.activity;

import android.view.View;

class NfcReadFinishClickListener implements View.OnClickListener {
	final NfcReadActivity activity;
	NfcReadFinishClickListener(NfcReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
