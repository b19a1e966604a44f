/*
 * A click handler that opens the activity's day spinner by performing a click on it, so another
 * view can open the day picker.
 */
package com.welmenix.bocop.container.more.activity;

import android.view.View;

class RepayRemindClickListener implements View.OnClickListener{
	final MoreRepayRemindActivity activity;
	
	RepayRemindClickListener(MoreRepayRemindActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.daySpinner.performClick();
	}
}
