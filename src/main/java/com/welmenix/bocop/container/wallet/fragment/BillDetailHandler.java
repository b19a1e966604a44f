/*
 * Runs updateQueryButton for each message with what == 0, which QueryPollThread sends about every
 * 300 ms. Other messages go to the default handling.
 */
package com.welmenix.bocop.container.wallet.fragment;

import android.os.Handler;
import android.os.Message;

class BillDetailHandler extends Handler {
	
	final WalletBillDetailFragment fragment;
	
	BillDetailHandler(WalletBillDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			fragment.updateQueryButton();
		}
		super.handleMessage(msg);
	}
}
