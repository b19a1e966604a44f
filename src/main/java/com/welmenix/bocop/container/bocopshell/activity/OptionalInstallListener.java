/*
 * Install button of the optional install dialog. It dismisses the dialog, sets navigateOnResume
 * where the forced path sets finishOnResume, then starts installing the downloaded APK.
 */
package com.welmenix.bocop.container.bocopshell.activity;

import android.content.DialogInterface;

import com.welmenix.bocop.container.bocopshell.engine.AppUpdateResponseHandler;

/**
 * 点击可选更新弹出安装界面时立刻安装点击监听
 */
class OptionalInstallListener implements DialogInterface.OnClickListener {
	final ShellUpdateHandler owner;

	OptionalInstallListener(ShellUpdateHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.activity.navigateOnResume = true;
		AppUpdateResponseHandler.installDownloadedApk();
	}
}
