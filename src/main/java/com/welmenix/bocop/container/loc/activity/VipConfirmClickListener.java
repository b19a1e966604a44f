/*
 * Dialog button listener for LocReserveVipActivity. A click on any button index calls openMainPage
 * on the activity.
 */
package com.welmenix.bocop.container.loc.activity;

import android.content.DialogInterface;

class VipConfirmClickListener implements DialogInterface.OnClickListener {

	final LocReserveVipActivity activity;

	VipConfirmClickListener(LocReserveVipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.openMainPage();
	}

}
