/*
 * Delivers one DownloadState to one listener when the Downloader's Handler runs it on its looper
 * thread.
 */
package com.welmenix.bocop.base.core.request.download;

class StateNotifyTask implements Runnable {

	final Downloader downloader;

	final DownloadListener listener;

	final DownloadState state;

	StateNotifyTask(Downloader downloader, DownloadListener listener, DownloadState state) {
		this.downloader = downloader;
		this.listener = listener;
		this.state = state;
	}

	@Override
	public void run() {
		listener.onStateChanged(state);
	}

}
