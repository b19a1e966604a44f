/*
 * Handles taps on MultiButtonDialog's confirm button: calls confirmListener with the confirm
 * button id as the which argument, then always dismisses.
 */
package com.welmenix.bocop.base.view;

import android.view.View;

import com.welmenix.bocop.base.R;

class MultiConfirmButtonListener implements View.OnClickListener{
	final MultiButtonDialog dialog;
	MultiConfirmButtonListener(MultiButtonDialog d) {
		dialog = d;
	}
	@Override
	public void onClick(View v) {
		if(null != dialog.confirmListener) {
			dialog.confirmListener.onClick(dialog, R.id.ui_bocop_multi_dialog_btn_confirm);
		}
		// Dismisses after the listener returns, so the listener runs while the dialog is still
		// showing.
		dialog.dismiss();
	}
}
