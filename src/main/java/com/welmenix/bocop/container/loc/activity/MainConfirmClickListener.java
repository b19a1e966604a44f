/*
 * Dialog button listener for LocReserveMainActivity. Any button it is attached to, whatever its
 * which index, calls requestReserveNumber on the activity.
 */
package com.welmenix.bocop.container.loc.activity;

import android.content.DialogInterface;

class MainConfirmClickListener implements DialogInterface.OnClickListener {

	final LocReserveMainActivity activity;

	MainConfirmClickListener(LocReserveMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.requestReserveNumber();
	}

}
