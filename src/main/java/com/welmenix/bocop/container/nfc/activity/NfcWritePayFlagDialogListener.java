/*
 * Dialog button handler that sets payFlag to true on the write activity and only then calls
 * setNfcWriteCardTipBg.
 */
package com.welmenix.bocop.container.nfc.activity;

import android.content.DialogInterface;

class NfcWritePayFlagDialogListener implements DialogInterface.OnClickListener {
	final NfcWriteActivity activity;
	NfcWritePayFlagDialogListener(NfcWriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		activity.payFlag = true;
		activity.setNfcWriteCardTipBg();
	}
}
