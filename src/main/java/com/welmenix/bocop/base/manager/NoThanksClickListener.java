/*
 * Button handler that dismisses PermissionManager's current permission dialog rather than the
 * dialog passed in.
 */
package com.welmenix.bocop.base.manager;

import android.content.DialogInterface;

class NoThanksClickListener implements DialogInterface.OnClickListener {
	final PermissionManager manager;
	NoThanksClickListener(PermissionManager manager){
		this.manager = manager;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		manager.permissionDialog.dismiss();
	}
}
