package com.welmenix.bocop.container.more.activity;

import android.content.DialogInterface;

import com.welmenix.bocop.base.core.login.OAuthManager;

class ConfirmDialogClickListener implements DialogInterface.OnClickListener{
	
	final MoreSelfMessageActivity activity;
	
	ConfirmDialogClickListener(MoreSelfMessageActivity activity){
		
		this.activity  = activity;
		
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		// The login dialog is opened before logout runs, with avatarCallback passed as its
		// callback.
		OAuthManager.showLoginDialog(activity, activity.avatarCallback);
		
		activity.logout();
		
	}
	
}
