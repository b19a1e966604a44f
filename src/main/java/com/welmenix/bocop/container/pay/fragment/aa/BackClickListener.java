/*
 * Clicking the attached view pops the newest entry off the back stack of the detail fragment's
 * fragment manager.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final PayAaCollectDetailFragment fragment;

	BackClickListener(PayAaCollectDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getFragmentManager().popBackStack();
	}
}
