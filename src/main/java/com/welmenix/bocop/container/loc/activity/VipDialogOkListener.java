/*
 * Dialog button listener for LocReserveVipActivity. It dismisses confirmDialog first and then
 * stops the activity's countdown, for any button index.
 */
package com.welmenix.bocop.container.loc.activity;

import android.content.DialogInterface;

class VipDialogOkListener implements DialogInterface.OnClickListener{

	final LocReserveVipActivity activity;
	VipDialogOkListener(LocReserveVipActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.confirmDialog.dismiss();
		activity.stopCountdown();
	}

}
