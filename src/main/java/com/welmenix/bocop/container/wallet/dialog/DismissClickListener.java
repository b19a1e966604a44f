/*
 * Tapping the dialog's content view closes UnbindDialog only while its cancelable flag is true, so
 * setCancelable(false) also blocks this way of dismissing it.
 */
package com.welmenix.bocop.container.wallet.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	
	final UnbindDialog dialog;
	
	DismissClickListener(UnbindDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		if (dialog.cancelable) {
			dialog.dismiss();
		}
	}
}
