/*
 * Later button of the non-WiFi download prompt. It exits the process when launched was set,
 * otherwise it continues via navigateNext.
 */
package com.welmenix.bocop.container.bocopshell.activity;

import android.content.DialogInterface;

/**
 * 非wifi更新对话界面点击稍后更新监听
 */
class NoWifiCancelListener implements DialogInterface.OnClickListener {

	final ShellUpdateHandler owner;

	NoWifiCancelListener(ShellUpdateHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// ForcedUpdateListener sets launched to true and OptionalUpdateListener sets it to false,
		// so refusing here quits only for a forced update.
		if (owner.activity.launched) {
			System.exit(0);
		} else {
			owner.activity.navigateNext();
		}
	}
}
