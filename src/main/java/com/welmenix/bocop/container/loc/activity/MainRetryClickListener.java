/*
 * Dialog button listener for LocReserveMainActivity. It closes the activity's confirmDialog first
 * and then stops its countdown, for any button index.
 */
package com.welmenix.bocop.container.loc.activity;

import android.content.DialogInterface;

class MainRetryClickListener implements DialogInterface.OnClickListener {

	final LocReserveMainActivity activity;

	MainRetryClickListener(LocReserveMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.confirmDialog.dismiss();
		activity.stopCountdown();
	}

}
