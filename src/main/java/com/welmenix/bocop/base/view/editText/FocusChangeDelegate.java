/*
 * On focus loss, formats the owner's amount to two decimals, then forwards the event to any
 * caller-registered focus listener.
 */
package com.welmenix.bocop.base.view.editText;

import android.view.View;

class FocusChangeDelegate implements View.OnFocusChangeListener {
	final AutoCheckCashEdit owner;

	FocusChangeDelegate(AutoCheckCashEdit owner) {
		this.owner = owner;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			this.owner.formatAmount();
		}
		if (this.owner.focusListener != null)
			this.owner.focusListener.onFocusChange(v, hasFocus);
	}
}
