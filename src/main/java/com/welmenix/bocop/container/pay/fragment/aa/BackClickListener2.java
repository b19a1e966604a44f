/*
 * Back button for the QR result fragment: a click pops the top entry off its fragment manager's
 * back stack.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
	
	final PayAaQrResultFragment fragment;
	
	BackClickListener2(PayAaQrResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getFragmentManager().popBackStack();
	}

}
