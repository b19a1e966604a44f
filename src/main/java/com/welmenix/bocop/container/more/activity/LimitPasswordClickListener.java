/*
 * A click handler that sets failCount to 1 before requestRandom, the value SubmitPasswordCallback
 * reads to send the limit request.
 */
package com.welmenix.bocop.container.more.activity;

import android.view.View;

class LimitPasswordClickListener implements View.OnClickListener {
	final MoreQuickPassword password;

	LimitPasswordClickListener(MoreQuickPassword password) {
		super();
		this.password = password;
	}

	@Override
	public void onClick(View v) {
		password.failCount = 1;
		password.requestRandom();
	}

}
