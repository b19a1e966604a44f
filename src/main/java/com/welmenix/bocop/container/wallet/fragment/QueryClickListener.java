/*
 * Starts a transfer-result query. The button is disabled against repeat taps, the request is sent,
 * and the animation counter is reset so the first frame has no dots. Then the poll thread starts.
 */
package com.welmenix.bocop.container.wallet.fragment;

import android.view.View;

class QueryClickListener implements View.OnClickListener {
	
	final WalletBillDetailFragment fragment;
	
	QueryClickListener(WalletBillDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.queryButton.setEnabled(false);
		fragment.queryTrans();
		fragment.pollCount = 0;
		new QueryPollThread(this).start();
	}
}
