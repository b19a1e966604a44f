/*
 * Closes the gesture-setup screen after the delay set by GesturePasswordCompleteListener. It first
 * routes to ShellHomeActivity, unless the activity was opened with fromMore set.
 */
package com.welmenix.bocop.base.activity;

import com.welmenix.bocop.base.nav.ProtocolRouter;

class GesturePasswordFinishRunnable implements Runnable {
	final GesturePasswordCompleteListener owner;

	GesturePasswordFinishRunnable(GesturePasswordCompleteListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (!owner.activity.fromMore) {
			ProtocolRouter.navigate(owner.activity, "ShellHomeActivity");
		}
		owner.activity.finish();
	}
}
