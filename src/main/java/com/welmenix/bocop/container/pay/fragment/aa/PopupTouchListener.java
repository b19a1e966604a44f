/*
 * Any touch on the popup content closes the popup if it exists and is showing. Returning false
 * leaves the touch unconsumed.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {

	final PayAaReceiptFragment fragment;

	PopupTouchListener(PayAaReceiptFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (fragment.popupWindow != null && fragment.popupWindow.isShowing()) {
			fragment.dismissPopup();
		}
		return false;
	}
}
