/*
 * Confirm button handler for EditDialog: it calls the dialog's confirmListener, if set, with
 * BUTTON_POSITIVE while the input is still readable, then dismisses the dialog either way.
 */
package com.welmenix.bocop.container.more.dialog;

import android.content.DialogInterface;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

	final EditDialog dialog;

	ConfirmClickListener(EditDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.confirmListener != null) {
			dialog.confirmListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		}
		dialog.dismiss();
	}
}
