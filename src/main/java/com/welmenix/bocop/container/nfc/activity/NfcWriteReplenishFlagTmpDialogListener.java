/*
 * Dialog button handler that sets payFlag, copies the saved replenishFlagTmp into replenishFlag
 * and only then calls setNfcWriteCardTipBg, so the refresh runs after both fields are updated.
 */
package com.welmenix.bocop.container.nfc.activity;

import android.content.DialogInterface;

class NfcWriteReplenishFlagTmpDialogListener implements DialogInterface.OnClickListener {
	final NfcWriteActivity activity;
	NfcWriteReplenishFlagTmpDialogListener(NfcWriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		activity.payFlag = true;
		activity.replenishFlag = activity.replenishFlagTmp;
		activity.setNfcWriteCardTipBg();
	}
}
