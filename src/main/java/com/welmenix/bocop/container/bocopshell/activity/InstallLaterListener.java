/*
 * Later button of the optional install dialog. It dismisses the dialog and calls the activity's
 * navigateNext without installing.
 */
package com.welmenix.bocop.container.bocopshell.activity;

import android.content.DialogInterface;

/**
 * 点击弹出安装界面时稍后安装点击监听
 */
class InstallLaterListener implements DialogInterface.OnClickListener {
	final ShellUpdateHandler owner;

	InstallLaterListener(ShellUpdateHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.activity.navigateNext();
	}
}
