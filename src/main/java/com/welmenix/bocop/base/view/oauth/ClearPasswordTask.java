/*
 * Timer task that clears the owning pattern view's selection and requests a redraw from the
 * timer's thread.
 */
package com.welmenix.bocop.base.view.oauth;

import java.util.TimerTask;

class ClearPasswordTask extends TimerTask {
	final LocusPassWordView owner;

	ClearPasswordTask(LocusPassWordView self) {
		this.owner = self;
	}

	@Override
	public void run() {
		owner.reset();
		owner.postInvalidate();
	}
}
