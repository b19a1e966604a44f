/*
 * Clears PermissionManager's remembered required permission when the dialog closes, so a later
 * showDialogIfNeeded finds nothing required and shows nothing.
 */
package com.welmenix.bocop.base.manager;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
	final PermissionManager manager;
	DialogDismissListener(PermissionManager manager){
		this.manager = manager;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		manager.lastRequiredPermission = 0;
	}
}
