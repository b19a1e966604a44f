/*
 * Confirm button of the non-WiFi download prompt. The user accepts mobile data, so the dialog is
 * dismissed and the handler starts the APK download.
 */
package com.welmenix.bocop.container.bocopshell.activity;

import android.content.DialogInterface;

/**
 * 非wifi更新对话界面点击立刻更新监听
 */
class NoWifiConfirmListener implements DialogInterface.OnClickListener {

	final ShellUpdateHandler owner;

	NoWifiConfirmListener(ShellUpdateHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.downloadApk();
	}
}
