/*
 * The confirm button dismisses the dialog and then finishes the host activity. The context must be
 * a WalletCardUnbindActivity, or the cast throws ClassCastException.
 */
package com.welmenix.bocop.container.wallet.dialog;

import android.content.Context;
import android.view.View;

import com.welmenix.bocop.container.wallet.activity.WalletCardUnbindActivity;

class FinishClickListener implements View.OnClickListener {
	
	final UnbindDialog dialog;
	final Context context;
	
	FinishClickListener(UnbindDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		((WalletCardUnbindActivity) context).finish();
	}
}
