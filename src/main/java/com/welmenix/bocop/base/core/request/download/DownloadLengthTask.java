/*
 * Background runnable that Downloader's constructor starts. It fetches the content length, then
 * reports success or failure along with the current .part file size through notifyProgress.
 */
package com.welmenix.bocop.base.core.request.download;

class DownloadLengthTask implements Runnable {

	final Downloader downloader;

	DownloadLengthTask(Downloader downloader) {
		this.downloader = downloader;
	}

	@Override
	public void run() {
		try {
			downloader.fetchContentLength();
			downloader.notifyProgress(true, downloader.contentLength, downloader.tempFile.length());
		} catch (Exception e) {
			e.printStackTrace();
			downloader.notifyProgress(false, downloader.contentLength, downloader.tempFile.length());;
		}
	}

}
