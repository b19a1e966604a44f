/*
 * Runs after the user confirms a cancel: if the APK is already complete in the download folder,
 * the view switches to the install state instead of cancelling.
 */
package com.welmenix.bocop.container.bocopshell.view.favorate;

import android.content.DialogInterface;

import java.io.File;

class ConfirmCancelListener implements DialogInterface.OnClickListener {

	final CancelClickListener dialogListener;

	ConfirmCancelListener(CancelClickListener parent) {
		dialogListener = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// 取消时才判断文件是否已经下载完成
		File file = new File(DownloadAppView.apkDir,
				dialogListener.view.apkFileName);
		// A regular file ending in .apk counts as finished; otherwise restartTask cancels the
		// downloader and zeroes the progress, without changing the state.
		if (file.exists() && file.isFile() && file.getName().endsWith(".apk")) {
			dialogListener.view
					.setState(4);
			dialogListener.view.downloaded = true;
		} else {
			dialogListener.view.restartTask();
		}

	}

}
