/*
 * Dialog button handler that sets payFlag and refreshes the card tip background, then maps
 * replenishFlag to its paired type: 4 becomes 6, 2 becomes 5 and 7 becomes 8. Any other value is
 * left unchanged, and the refresh runs before this mapping.
 */
package com.welmenix.bocop.container.nfc.activity;

import android.content.DialogInterface;

class NfcWriteReplenishFlagDialogListener implements DialogInterface.OnClickListener {
	final NfcWriteActivity activity;
	NfcWriteReplenishFlagDialogListener(NfcWriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		activity.payFlag = true;
		activity.setNfcWriteCardTipBg();
		// 切换为对应的补测类型
		if (activity.replenishFlag == 4) {
			activity.replenishFlag = 6;
		} else if (activity.replenishFlag == 2) {
			activity.replenishFlag = 5;
		} else if (activity.replenishFlag == 7){
			activity.replenishFlag = 8;
		}
	}
}
