/*
 * A click handler that sets failCount to 0 before requestRandom; SubmitPasswordCallback reads 0 as
 * the cue to send the quick-pass switch request.
 */
package com.welmenix.bocop.container.more.activity;

import android.view.View;

class SwitchPasswordClickListener implements View.OnClickListener{
	final MoreQuickPassword password;
	
	SwitchPasswordClickListener(MoreQuickPassword password){
		super();
		this.password = password;
	}

	@Override
	public void onClick(View v) {
		password.failCount = 0;
		password.requestRandom();
	}

}
