/*
 * A released back key on the popup content closes the popup and consumes the event. Any other key
 * or action is left unhandled.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import android.view.KeyEvent;
import android.view.View;

class PopupKeyListener implements View.OnKeyListener {

	final PayAaReceiptFragment fragment;

	PopupKeyListener(PayAaReceiptFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_UP) {
			fragment.dismissPopup();
			return true;
		}
		return false;
	}
}
