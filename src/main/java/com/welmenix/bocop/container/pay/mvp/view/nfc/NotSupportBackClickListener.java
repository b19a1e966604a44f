/*
 * Title-bar back button of PayNfcNotSupportActivity; it only finishes that screen, which sets no
 * NFC waiting flag.
 */
package com.welmenix.bocop.container.pay.mvp.view.nfc;

import android.view.View;

class NotSupportBackClickListener implements View.OnClickListener {
	final PayNfcNotSupportActivity activity;

	NotSupportBackClickListener(PayNfcNotSupportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
