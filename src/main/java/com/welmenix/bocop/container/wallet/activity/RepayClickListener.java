/*
 * Closes the fast-repay activity's card popup on any click of the view it is attached to.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.view.View;

class RepayClickListener implements View.OnClickListener {
	final WalletCreditCardFastRepayActivity activity;

	RepayClickListener(WalletCreditCardFastRepayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dismissCardPopup();
	}
}
