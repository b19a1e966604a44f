/*
 * Dialog button handler that checks whether the downloaded APK is on disk, then either restarts
 * the download or sets status 4 and marks it downloaded.
 */
package com.welmenix.bocop.container.favor.view;

import android.content.DialogInterface;

import java.io.File;

class ApkInstallClickListener implements DialogInterface.OnClickListener {

	final FavorDownloadAppView	owner;

	ApkInstallClickListener(final FavorDownloadAppView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		File file = new File(FavorDownloadAppView.downloadDir, owner.apkFileName);
		// A missing file, a path that is not a regular file, or a name without the .apk suffix all
		// count as absent.
		if (!file.exists() || !file.isFile() || !file.getName().endsWith(".apk")) {
			owner.restartDownload();
		} else {
			owner.setStatus(4);
			owner.downloaded = true;
		}
	}

}
