/*
 * Left-button toggle: while downloading it switches to paused and stops the downloader, while
 * paused or failed it switches to downloading and starts it again. The state always changes before
 * the downloader call, and taps in other states are ignored.
 */
package com.welmenix.bocop.container.bocopshell.view.favorate;

import android.view.View;

import com.dratania.ofa.ui.DelayedOnClickListener;

class ToggleClickListener extends DelayedOnClickListener {

	final DownloadAppView view;

	ToggleClickListener(DownloadAppView view) {
		this.view = view;
	}

	@Override
	public void doOnClick(View v) {
		switch (view.state) {
		
		case 1:
			view.setState(3);
			view.resumeDownload();
			break;
		case 3:
			view.setState(1);
			view.pauseDownload();
			break;
		case 2:
			view.setState(1);
			view.stopDownload();
			break;
		}
	}

}
