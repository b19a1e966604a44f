/*
 * Dismiss listener tied to LocReserveVipActivity whose body is empty, so a dismissed dialog causes
 * no further action.
 */
package com.welmenix.bocop.container.loc.activity;

import android.content.DialogInterface;

class VipDismissListener implements DialogInterface.OnDismissListener {

	final LocReserveVipActivity activity;

	VipDismissListener(LocReserveVipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
	}

}
