/*
 * Confirm button for a forced update. On a non-WiFi network, and when the handler wants the
 * prompt, it shows the non-WiFi download prompt; otherwise it downloads the APK at once.
 */
package com.welmenix.bocop.container.bocopshell.activity;

import android.content.DialogInterface;

import com.dratania.ofa.utils.NetUtils;

/**
 * 强制更新对话框立即更新点击监听
 */
class ForcedUpdateListener implements DialogInterface.OnClickListener {
	final ShellUpdateHandler owner;

	ForcedUpdateListener(ShellUpdateHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Setting launched to true makes NoWifiCancelListener exit the app if the user then
		// refuses mobile data.
		owner.activity.launched = true;
		// 如果不是wifi且需要弹出提示对话框
		if (!NetUtils.isWIFIConnection(owner.activity) && owner.ifShowAskNoWifiDownloadDialog()) {
			owner.getAskNoWifiDownloadDialog(owner.activity).show();
		} else {
			owner.downloadApk();
		}
	}
}
