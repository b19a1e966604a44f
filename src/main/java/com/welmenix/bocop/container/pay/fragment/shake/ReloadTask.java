/*
 * Ends a shake round after the delay set by scheduleReset: it stops the tree animation and clears
 * both flags so the next shake can send a request.
 */
package com.welmenix.bocop.container.pay.fragment.shake;

class ReloadTask implements Runnable {

	final PayShakeFragment fragment;

	ReloadTask(PayShakeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.treeView.stopShake();
		fragment.shakeDone = false;
		fragment.requesting = false;
	}

}
