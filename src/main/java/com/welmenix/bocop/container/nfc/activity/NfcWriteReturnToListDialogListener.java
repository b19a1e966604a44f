/*
 * Dialog button handler that clears payFlag, opens NfcChongZhengLstActivity with a push-left
 * transition, then calls goNfcReadActivity on the write activity. The transition is set right
 * after startActivity so that it applies to that launch.
 */
package com.welmenix.bocop.container.nfc.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.welmenix.bocop.container.nfc.R;

/* 返回充正列表 */
class NfcWriteReturnToListDialogListener implements DialogInterface.OnClickListener {

	final NfcWriteActivity activity;
	NfcWriteReturnToListDialogListener(NfcWriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.payFlag = false;
		Intent it = new Intent(activity, NfcChongZhengLstActivity.class);
		activity.startActivity(it);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		activity.goNfcReadActivity();
	}
}
