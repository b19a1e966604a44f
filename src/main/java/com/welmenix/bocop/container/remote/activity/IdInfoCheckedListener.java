/*
 * Re-evaluates the ID information screen's confirm state whenever an attached checkbox or switch
 * toggles, ignoring which one changed and its new value.
 */
package com.welmenix.bocop.container.remote.activity;

import android.widget.CompoundButton;

class IdInfoCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener{
	final CountryIdInformationActivity activity;
	IdInfoCheckedListener(CountryIdInformationActivity activity){
		this.activity=activity;
	}
	public void onCheckedChanged(CompoundButton buttonView, boolean isCheck) {
		activity.updateConfirmState();
		
	}

}
