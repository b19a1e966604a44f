/*
 * Click handler that opens NfcChongZhengLstActivity from the read screen; it does not finish the
 * read activity, so pressing back returns to it.
 */
package com.welmenix.bocop.container.nfc.activity;

import android.content.Intent;
import android.view.View;

class NfcReadOpenChongZhengClickListener implements View.OnClickListener {
	final NfcReadActivity activity;
	NfcReadOpenChongZhengClickListener(NfcReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, NfcChongZhengLstActivity.class);
		activity.startActivity(intent);
	}
}
