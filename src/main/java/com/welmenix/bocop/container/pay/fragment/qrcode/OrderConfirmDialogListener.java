package com.welmenix.bocop.container.pay.fragment.qrcode;

import android.content.DialogInterface;

/**
 * Ignores which button was pressed, so any button wired to this listener sends the order request.
 */
class OrderConfirmDialogListener implements DialogInterface.OnClickListener {
	final PayMerchantFragment merchantFragment;

	OrderConfirmDialogListener(PayMerchantFragment paramPayMerchantFragment) {
		this.merchantFragment = paramPayMerchantFragment;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		this.merchantFragment.requestOrderEz();
	}
}
