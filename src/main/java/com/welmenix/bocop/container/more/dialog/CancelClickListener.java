/*
 * Cancel button handler for EditDialog: it calls the dialog's cancelListener, if one is set, with
 * BUTTON_NEGATIVE, then dismisses the dialog either way.
 */
package com.welmenix.bocop.container.more.dialog;

import android.content.DialogInterface;
import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final EditDialog dialog;

	CancelClickListener(EditDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.cancelListener != null) {
			dialog.cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
		}
		dialog.dismiss();
	}
}
