package com.welmenix.bocop.container.activity.ebank;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 确定：去绑定手机号
 */
class ConflictDialogOkListener implements DialogInterface.OnClickListener {
	final ConflictEasyPayLoginActivity activity;

	ConflictDialogOkListener(ConflictEasyPayLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.startActivity(new Intent(activity, PhoneRegisterActivity.class));
	}
}
