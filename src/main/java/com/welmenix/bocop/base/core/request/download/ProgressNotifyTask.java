/*
 * Carries one onProgress call for one listener onto the Downloader's Handler. The values are
 * captured at posting time, so the listener sees the length and temp size as they were then.
 */
package com.welmenix.bocop.base.core.request.download;

class ProgressNotifyTask implements Runnable {

	final Downloader downloader;

	final DownloadListener listener;

	final boolean success;
	final long contentLength;
	final long downloaded;

	ProgressNotifyTask(Downloader downloader, DownloadListener listener, boolean success, long contentLength,
			long downloaded) {
		this.downloader = downloader;
		this.listener = listener;
		this.success = success;
		this.contentLength = contentLength;
		this.downloaded = downloaded;
	}

	@Override
	public void run() {
		listener.onProgress(success, contentLength, downloaded);
	}

}
