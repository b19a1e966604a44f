/*
 * Handles taps on MultiButtonDialog's cancel button: calls the dialog's cancelListener with the
 * cancel button id as the which argument, then always dismisses.
 */
package com.welmenix.bocop.base.view;

import android.view.View;

import com.welmenix.bocop.base.R;

class MultiCancelButtonListener implements View.OnClickListener{
	final MultiButtonDialog dialog;
	MultiCancelButtonListener(MultiButtonDialog d) {
		dialog = d;
	}
	@Override
	public void onClick(View v) {
		if(null != dialog.cancelListener) {
			dialog.cancelListener.onClick(dialog, R.id.ui_bocop_multi_dialog_btn_cancel);
		}
		// Runs even when no listener is set, so the button always closes the dialog.
		dialog.dismiss();
	}
}
