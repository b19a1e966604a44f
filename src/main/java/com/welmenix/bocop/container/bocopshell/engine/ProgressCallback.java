/*
 * A single-method callback through which progress is reported as a percentage.
 */
package com.welmenix.bocop.container.bocopshell.engine;

public interface ProgressCallback {
	/**
	 * 进度回调
	 */
	public void onProgress(int percent);
}
