/*
 * Closes the ID information screen's confirmDialog when a dialog button is pressed. It dismisses
 * the activity's field rather than the dialog passed in, so the two must be the same dialog.
 */
package com.welmenix.bocop.container.remote.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener{
	final CountryIdInformationActivity activity;
	DismissDialogListener(CountryIdInformationActivity activity){
		super();
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.confirmDialog.dismiss();
	}

}
