/*
 * Dialog button listener that restarts the first fragment's sub-app payment flow through
 * startSubAppPayment on any button. It does not dismiss the dialog itself.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import android.content.DialogInterface;

/**
 * 重新加载事件监听器
 *
 */
class ReloadClickListener implements DialogInterface.OnClickListener {
	final ShellFirstFragment firstFragment;
	/**
	 * 构造函数
	 * @param firstFragment
	 */
	ReloadClickListener (ShellFirstFragment firstFragment) {
		this.firstFragment = firstFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		firstFragment. startSubAppPayment();
	}
}
