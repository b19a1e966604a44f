/*
 * Maps a download-button tap to an action chosen by the owner's current status, and sets the new
 * status before starting that action.
 */
package com.welmenix.bocop.container.favor.view;

import android.view.View;

import com.dratania.ofa.ui.DelayedOnClickListener;

class DownloadAppClickListener extends DelayedOnClickListener {

	final FavorDownloadAppView	owner;

	DownloadAppClickListener(final FavorDownloadAppView owner) {
		this.owner = owner;
	}

	@Override
	public void doOnClick(final View v) {
		// 1 becomes 3 and pauses, 2 becomes 1 and retries, and 3 becomes 1 and resumes; any other
		// status ignores the tap.
		switch (this.owner.status) {
		case 1:
			this.owner.setStatus(3);
			this.owner.pauseDownload();
			break;
		case 2:
			this.owner.setStatus(1);
			this.owner.retryDownload();
			break;
		case 3:
			this.owner.setStatus(1);
			this.owner.resumeDownload();
			break;
		}
	}

}
