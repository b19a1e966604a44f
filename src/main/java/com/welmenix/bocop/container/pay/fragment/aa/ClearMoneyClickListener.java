/*
 * Clicking the clear button empties the receipt fragment's total-amount field.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import android.view.View;

class ClearMoneyClickListener implements View.OnClickListener {

	final PayAaReceiptFragment fragment;

	ClearMoneyClickListener(PayAaReceiptFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.moneyEdit.setText("");
	}
}
