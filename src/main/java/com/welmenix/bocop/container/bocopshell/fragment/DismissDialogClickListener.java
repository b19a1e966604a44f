package com.welmenix.bocop.container.bocopshell.fragment;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
	final ShellFirstFragment firstFragment;
	/**
	 * 构造函数
	 * @param firstFragment
	 */
	DismissDialogClickListener (ShellFirstFragment firstFragment) {
		this.firstFragment = firstFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        // Dismisses the fragment's dlg, not necessarily the dialog that was clicked.
        firstFragment.dlg.dismiss();
	}
}
