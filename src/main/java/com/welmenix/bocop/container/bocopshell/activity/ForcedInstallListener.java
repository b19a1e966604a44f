/*
 * Install button for the forced-update case. It dismisses the dialog, sets finishOnResume on the
 * activity, then starts installing the downloaded APK.
 */
package com.welmenix.bocop.container.bocopshell.activity;

import android.content.DialogInterface;

import com.welmenix.bocop.container.bocopshell.engine.AppUpdateResponseHandler;

/**
 * 点击强更弹出安装界面时立刻安装点击监听
 */
class ForcedInstallListener implements DialogInterface.OnClickListener {
	final ShellUpdateHandler owner;

	ForcedInstallListener(ShellUpdateHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.activity.finishOnResume = true;
		AppUpdateResponseHandler.installDownloadedApk();
	}
}
