/*
 * Dialog button listener for LocReserveVipActivity that runs the branch order query again.
 */
package com.welmenix.bocop.container.loc.activity;

import android.content.DialogInterface;

class VipRetryClickListener implements DialogInterface.OnClickListener {

	final LocReserveVipActivity activity;

	VipRetryClickListener(LocReserveVipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Clearing firstEntry first makes the next BranchOrderNumCallback reply check the chosen
		// slot again instead of only caching it.
		activity.firstEntry = false;
		activity.queryBranchOrders();
	}

}
