/*
 * Closes the fast-repay card popup when the back key is released on the view carrying this
 * listener and consumes only that event. Other keys, and the key-down of back, return false and
 * pass through.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.view.KeyEvent;
import android.view.View;

class RepayBackKeyListener implements View.OnKeyListener {
	final WalletCreditCardFastRepayActivity activity;

	RepayBackKeyListener(WalletCreditCardFastRepayActivity activity) {
		this.activity = activity;
	}
	@Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
       
        	activity.dismissCardPopup();
            handled = true;
        }
        return handled;
    }
}
