/*
 * Feeds download events into the owner view. State changes set its status, reset or advance the
 * progress bars, or mark the file complete. Progress callbacks copy byte counts into both bars and
 * the percent text.
 */
package com.welmenix.bocop.container.favor.view;

import com.welmenix.bocop.base.core.request.download.DownloadListener;
import com.welmenix.bocop.base.core.request.download.DownloadState;

import java.io.File;

class DownloadProgressListener implements DownloadListener {

	final FavorDownloadAppView	owner;

	DownloadProgressListener(final FavorDownloadAppView owner) {
		this.owner = owner;
	}

	@Override
    public void onStateChanged(DownloadState state) {
		if (state.isFailed()) {
			owner.setStatus(2);
        } else if (state.isCancelled()) {
			owner.greenProgress.setProgress(0);
			owner.orangeProgress.setProgress(0);
			owner.progressText.setText("0%");
			owner.setStatus(0);
        }
        else {
            if (state.isFinished()) {
                owner.downloaded = true;
				owner.checkDownloadComplete();
			}else {
				// The percentage is 100 divided by total, times finished, truncated to an int: a
				// total of 200 with 50 finished gives 25.
				int total = (int) state.getTotal();
				int finished = (int) state.getDownloaded();
				owner.progress = (int) (100f / total * finished);
				owner.updateProgress(total, finished);
			}
		}
	}

	@Override
	public void onProgress(final boolean isNoSize, final long total, final long finished) {
		// Proceeds only when isNoSize is true and total is positive; every other call returns at
		// once.
		if (!isNoSize || total <= 0) {
			return;
		}
		if (finished > 0) {
			owner.setStatus(3);
			owner.orangeProgress.setMax((int) total);
			owner.orangeProgress.setProgress((int) finished);
			owner.greenProgress.setMax((int) total);
			owner.greenProgress.setProgress((int) finished);
			owner.postProgressMessage((int) total, (int) finished);
			owner.progressText.setText(owner.formatPercent(total, finished));
		} else if (finished == 0) {
			File file = new File(FavorDownloadAppView.downloadDir, owner.apkFileName);
			if (file.exists() && file.isFile() && file.getName().endsWith(".apk")) {
				owner.setStatus(4);
				owner.downloaded = true;
			}
		}
	}

}
