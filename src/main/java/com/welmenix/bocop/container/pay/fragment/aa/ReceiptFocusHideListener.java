/*
 * When a receipt field gains focus, it hides both the people-count button and the money button;
 * losing focus changes nothing.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import android.view.View;

class ReceiptFocusHideListener implements View.OnFocusChangeListener {
	
	final PayAaReceiptFragment fragment;
	
	ReceiptFocusHideListener(PayAaReceiptFragment fragment) {
		this.fragment =  fragment;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			fragment.peopleNumButton.setVisibility(View.GONE);
			fragment.moneyButton.setVisibility(View.GONE);
		}
	}
}
