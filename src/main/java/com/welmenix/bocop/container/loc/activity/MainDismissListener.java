/*
 * Dismiss listener holding a LocReserveMainActivity. Its onDismiss is empty, so closing the dialog
 * has no side effect.
 */
package com.welmenix.bocop.container.loc.activity;

import android.content.DialogInterface;

class MainDismissListener implements DialogInterface.OnDismissListener {

	final LocReserveMainActivity activity;

	MainDismissListener(LocReserveMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		
	}

}
