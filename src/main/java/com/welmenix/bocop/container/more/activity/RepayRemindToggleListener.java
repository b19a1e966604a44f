/*
 * Reacts to the reminder slide toggle. It enables or disables the day spinner, records the state
 * in isOpen, shows or hides the reminder layout, and sends the new setting through
 * saveRemindSetting.
 */
package com.welmenix.bocop.container.more.activity;

import android.view.View;

import com.welmenix.bocop.base.view.scroll.SlideToggle;
import com.welmenix.bocop.container.more.bean.MoreSetReayCriteria;

class RepayRemindToggleListener implements SlideToggle.OnToggleChangedListener{
	
	final MoreRepayRemindActivity activity;
	RepayRemindToggleListener(MoreRepayRemindActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public void onToggleChanged(boolean isChecked) {
		activity.daySpinner.setEnabled(isChecked);
		activity.daySpinner.setClickable(isChecked);
		activity.isOpen = isChecked;
		if(isChecked){
			activity.repayRemindLayout.setVisibility(View.VISIBLE);
			// Turning reminders on sends "y" with the last day option stripped of 天, not the
			// spinner's current choice.
			MoreSetReayCriteria setReayCriteria = new MoreSetReayCriteria(activity.userId,"y",MoreRepayRemindActivity.dayOptions[MoreRepayRemindActivity.dayOptions.length -1].replaceAll("天", ""));
			activity.saveRemindSetting(setReayCriteria);
		}else {
			// Turning reminders off resets day to "7" and sends "n" with it; if the reply result
			// is "0", RepayRemindSetCallback stores that day.
			activity.day = "7";
			activity.repayRemindLayout.setVisibility(View.GONE);
			MoreSetReayCriteria setReayCriteria = new MoreSetReayCriteria(activity.userId,"n",activity.day.replaceAll("天", ""));
			activity.saveRemindSetting(setReayCriteria);
		}
	}
}
