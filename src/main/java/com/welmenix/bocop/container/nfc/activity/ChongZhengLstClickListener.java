/*
 * On click, opens NfcChongZhengLstActivity from NfcReadActivity, which stays open beneath it.
 */
package com.welmenix.bocop.container.nfc.activity;

import android.content.Intent;
import android.view.View;

class ChongZhengLstClickListener implements View.OnClickListener {

	final NfcReadActivity activity;

	ChongZhengLstClickListener(NfcReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, NfcChongZhengLstActivity.class));
	}
}
