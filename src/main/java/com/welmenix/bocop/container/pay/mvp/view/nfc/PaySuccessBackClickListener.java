/*
 * Title-bar back button of PayNfcPaySuccessActivity; it closes every recorded NFC screen, not just
 * the success screen.
 */
package com.welmenix.bocop.container.pay.mvp.view.nfc;

import android.view.View;

class PaySuccessBackClickListener implements View.OnClickListener {
	final PayNfcPaySuccessActivity activity;

	PaySuccessBackClickListener(PayNfcPaySuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishAllNfcActivities();
	}
}
