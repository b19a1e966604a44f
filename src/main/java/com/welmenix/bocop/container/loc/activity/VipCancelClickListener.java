/*
 * Dialog button listener for LocReserveVipActivity that dismisses tipDialog.
 */
package com.welmenix.bocop.container.loc.activity;

import android.content.DialogInterface;

class VipCancelClickListener implements DialogInterface.OnClickListener {

	final LocReserveVipActivity activity;

	VipCancelClickListener(LocReserveVipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.tipDialog.dismiss();
		// The countdown is stopped only while sendMessageButton is disabled. If the button is
		// enabled, the countdown is left alone.
		if(!activity.sendMessageButton.isEnabled()){
			activity.stopCountdown();
		}
	}

}
