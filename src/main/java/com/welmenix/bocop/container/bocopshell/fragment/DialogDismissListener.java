/*
 * Dismiss listener that calls dismiss() again on the dialog reporting the dismissal. The fragment
 * reference it holds is never read.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import android.content.DialogInterface;

/**
 * 对话框关闭监听器
 *
 */
class DialogDismissListener implements DialogInterface.OnDismissListener {
	final ShellFirstFragment firstFragment;
	/**
	 * 构造函数
	 * @param firstFragment
	 */
	DialogDismissListener (ShellFirstFragment firstFragment) {
		this.firstFragment = firstFragment;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		dialog.dismiss();
	}
}
