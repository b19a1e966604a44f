/*
 * When a receipt field gains focus, it hides the people-count button and shows the money button;
 * losing focus leaves both as they are.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import android.view.View;

class ReceiptFocusShowListener implements View.OnFocusChangeListener {
	
	final PayAaReceiptFragment fragment;
	
	ReceiptFocusShowListener(PayAaReceiptFragment fragment) {
		this.fragment =  fragment;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			fragment.peopleNumButton.setVisibility(View.GONE);
			fragment.moneyButton.setVisibility(View.VISIBLE);
		}
	}
}
