/*
 * Handles the select screen's left title button by popping the back stack, which returns to the
 * shake screen because that transaction was added to the stack.
 */
package com.welmenix.bocop.container.pay.fragment.shake;

import android.view.View;

/**
 * 退回摇一摇页面
 * 
 */
class SelectBackClickListener implements View.OnClickListener {

	final PayShakeSelectFragment fragment;

	SelectBackClickListener(PayShakeSelectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.getFragmentManager().popBackStack();
	}

};
