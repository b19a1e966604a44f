/*
 * Dialog listener for MoreSelfMessageActivity that logs the user out. It does not check which, so
 * every button it is attached to logs out.
 */
package com.welmenix.bocop.container.more.activity;

import android.content.DialogInterface;


class ConfirmDialogClickListener implements DialogInterface.OnClickListener{
	
	final MoreSelfMessageActivity activity;
	
	ConfirmDialogClickListener(MoreSelfMessageActivity activity){
		
		this.activity  = activity;
		
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		activity.logout();
		
	}
	
}
