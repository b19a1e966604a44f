/*
 * Clears the receipt fragment's people-count input on click by setting its text to an empty
 * string.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
	
	final PayAaReceiptFragment fragment;

	ClearClickListener(PayAaReceiptFragment fragment) {
		this.fragment =  fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.peopleNumEdit.setText("");
	}
}
