/*
 * Title-bar back button of PayNfcWaitActivity. It finishes without setting 222, so an opening
 * PayNfcActivity stays open.
 */
package com.welmenix.bocop.container.pay.mvp.view.nfc;

import android.view.View;

class WaitBackClickListener implements View.OnClickListener {
	final PayNfcWaitActivity activity;

	WaitBackClickListener(PayNfcWaitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
