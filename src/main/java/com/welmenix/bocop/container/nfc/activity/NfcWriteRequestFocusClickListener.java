/*
 * Click handler that moves input focus to the clicked view; it never uses the activity it keeps.
 */
package com.welmenix.bocop.container.nfc.activity;

import android.view.View;

class NfcWriteRequestFocusClickListener implements View.OnClickListener {
	final NfcWriteActivity activity;
	NfcWriteRequestFocusClickListener(NfcWriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		view.requestFocus();
	}
}
