/*
 * Opens the bill filter screen with request code 1, the code
 * WalletBillListActivity.onActivityResult checks before reloading from page one.
 */
package com.welmenix.bocop.container.wallet.activity.bill;

import android.content.Intent;
import android.view.View;

class FilterButtonListener implements View.OnClickListener {
	final WalletBillListActivity activity;
	FilterButtonListener(WalletBillListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, WalletBillFilterActivity.class), 1);
	}
}
