/*
 * Confirm button of an optional update. It clears launched so that refusing the non-WiFi prompt
 * later just continues, then shows that prompt (when not on WiFi and the handler asks for it) or
 * downloads at once.
 */
package com.welmenix.bocop.container.bocopshell.activity;

import android.content.DialogInterface;

import com.dratania.ofa.utils.NetUtils;

/**
 * 可选更新对话框立即更新点击监听
 */
class OptionalUpdateListener implements DialogInterface.OnClickListener {
	final ShellUpdateHandler owner;

	OptionalUpdateListener(ShellUpdateHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.activity.launched = false;
		// 如果不是wifi且需要弹出提示对话框
		if (!NetUtils.isWIFIConnection(owner.activity) && owner.ifShowAskNoWifiDownloadDialog()) {
			owner.getAskNoWifiDownloadDialog(owner.activity).show();
		} else {
			owner.downloadApk();
		}
	}



}
