// Stand-in for Baidu's map/location SDK (a map renderer and a location device, which no registry serves):
// the map engine. init() always succeeds and, unless destroy() came first,
// reports the key check as passed (0) on the main thread.
package com.baidu.mapapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BMapManager {

	private MKGeneralListener listener;

	public BMapManager(Context context) {
	}

	public boolean init(final MKGeneralListener listener) {
		this.listener = listener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null && BMapManager.this.listener == listener) {
					listener.onGetPermissionState(0);
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
