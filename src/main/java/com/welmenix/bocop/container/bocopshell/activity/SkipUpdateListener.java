package com.welmenix.bocop.container.bocopshell.activity;

import android.content.DialogInterface;

/**
 * 跳过更新对话框中稍后更新
 */
class SkipUpdateListener implements DialogInterface.OnClickListener {

	final ShellUpdateHandler owner;

	SkipUpdateListener(ShellUpdateHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Leaves the update aside and continues to the next screen.
		owner.activity.navigateNext();
	}

}
