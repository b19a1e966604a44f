/*
 * Confirms a merchant order: whichever dialog button reaches this listener, it calls
 * requestOrderEz on the merchant fragment.
 */
package com.welmenix.bocop.container.pay.fragment.qrcode;

import android.content.DialogInterface;

class OrderConfirmDialogListener implements DialogInterface.OnClickListener {
	final PayMerchantFragment merchantFragment;

	OrderConfirmDialogListener(PayMerchantFragment merchantFragment) {
		this.merchantFragment = merchantFragment;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.merchantFragment.requestOrderEz();
	}
}
