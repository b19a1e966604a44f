/*
 * Title-bar back button listener for PayNfcWaitActivity. Any tap finishes the activity without
 * setting a result.
 */
package com.welmenix.bocop.container.pay.activity.nfc;

import android.view.View;

class PayNfcWaitBackListener implements View.OnClickListener {
    final PayNfcWaitActivity activity;

    PayNfcWaitBackListener(PayNfcWaitActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
