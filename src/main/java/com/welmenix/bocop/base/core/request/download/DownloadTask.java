/*
 * Runs a full download on the thread that Downloader.start2 starts: it fetches the length if
 * unknown, then streams the body. An IOException becomes a failed DownloadState, and running is
 * cleared on every exit.
 */
package com.welmenix.bocop.base.core.request.download;

import com.dratania.ofa.log.Logger;

import java.io.IOException;

class DownloadTask implements Runnable {

	final Downloader downloader;

	DownloadTask(Downloader downloader) {
		this.downloader = downloader;
	}

	@Override
	public void run() {
		try {
			downloader.fetchContentLength();
			downloader.download();
		} catch (IOException e) {
			Logger.d(Downloader.TAG, "下载失败 url: " + downloader.url + " exception: " + e);
			downloader.notifyState(new DownloadState(true, false));
			e.printStackTrace();

		} finally {
			downloader.running = false;
		}
		Logger.d(Downloader.TAG, "end of download");
	}

}
