/*
 * Dialog button handler that starts the system Settings screen through Settings.ACTION_SETTINGS,
 * leaving the read activity running underneath so the user comes back to it afterwards.
 */
package com.welmenix.bocop.container.nfc.activity;

import android.content.DialogInterface;
import android.content.Intent;

class NfcReadOpenSettingsClickListener implements DialogInterface.OnClickListener {
	final NfcReadActivity activity;
	NfcReadOpenSettingsClickListener(NfcReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
		activity.startActivity(intent);
	}
}
