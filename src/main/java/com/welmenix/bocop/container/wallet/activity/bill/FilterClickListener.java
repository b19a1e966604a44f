/*
 * Forwards each click to the filter activity's saveFilters and keeps no state besides that
 * activity.
 */
package com.welmenix.bocop.container.wallet.activity.bill;

import android.view.View;

class FilterClickListener implements View.OnClickListener {
	final WalletBillFilterActivity activity;

	FilterClickListener(WalletBillFilterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 保存账单筛选条件
		activity.saveFilters();
	}
}
