/*
 * Closes MoreCheckPasswordActivity on cancel, hiding the secure password keyboard before finish so
 * that it does not stay on screen.
 */
package com.welmenix.bocop.container.more.activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	
	final MoreCheckPasswordActivity activity;
	
	CancelClickListener(MoreCheckPasswordActivity activity){
		
		this.activity  = activity;
		
	}

	@Override
	public void onClick(View v) {
		activity.passwordBox.hideSecurityKeyBoard();
		activity.finish();
	}
}
