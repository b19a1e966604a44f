/*
 * Receives the delayed messages that WaveAnimView's ray listener queues. It starts the ray whose
 * index is in msg.what, in the view's current direction, but only while the view is still
 * animating.
 */
package com.welmenix.bocop.container.wave.view;

import android.os.Handler;
import android.os.Message;

class RayHandler extends Handler {	
	final WaveAnimView animView;

	RayHandler(WaveAnimView animView) {
		super();
		this.animView = animView;
	}

	@Override
	public void handleMessage(Message msg) {
		if (animView.animating) {
			animView.animateRay(animView.forward, msg.what);
		}
	}
}
