/*
 * On click, NfcQuancunSuccessActivity goes on to transWriteSelectActivity if the user holds
 * permission level 1 or 2. The login dialog appears only when both are missing.
 */
package com.welmenix.bocop.container.nfc.activity;

import android.view.View;

import com.welmenix.bocop.base.manager.PermissionManager;

class NfcCheckClickListener implements View.OnClickListener {

	final NfcQuancunSuccessActivity activity;

	NfcCheckClickListener(NfcQuancunSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		if (!PermissionManager.getInstance().hasAllPermission(activity, 1)
				&& !PermissionManager.getInstance().hasAllPermission(activity, 2)) {
			PermissionManager.getInstance().showLoginDialog(activity);
		} else {
			activity.transWriteSelectActivity();
		}
	}
}
