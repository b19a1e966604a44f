/*
 * Positive button of the NFC-disabled dialog shown by PayNfcGetActivity. It opens the general
 * system Settings screen and leaves the activity running underneath; the dialog and button index
 * are not used.
 */
package com.welmenix.bocop.container.pay.mvp.view.nfc;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class NfcGetSettingsClickListener implements DialogInterface.OnClickListener {
	final PayNfcGetActivity activity;

	NfcGetSettingsClickListener(PayNfcGetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// GO TO SETTINGS
		Intent intent = new Intent(Settings.ACTION_SETTINGS);
		activity.startActivity(intent);
	}
}
