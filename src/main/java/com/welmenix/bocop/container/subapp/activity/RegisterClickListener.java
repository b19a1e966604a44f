/*
 * Routes a click on its view to the registration activity's own handleBackPressed.
 */
package com.welmenix.bocop.container.subapp.activity;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {

	final SubAppRegisterActivity activity;

	RegisterClickListener(SubAppRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.handleBackPressed();
	}

}
