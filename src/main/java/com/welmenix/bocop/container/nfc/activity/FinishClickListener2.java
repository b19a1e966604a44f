/*
 * Closes NfcQuancunSuccessActivity when the attached view is clicked, returning to the screen
 * beneath it.
 */
package com.welmenix.bocop.container.nfc.activity;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {

	final NfcQuancunSuccessActivity activity;

	FinishClickListener2(NfcQuancunSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.finish();
	}
}
