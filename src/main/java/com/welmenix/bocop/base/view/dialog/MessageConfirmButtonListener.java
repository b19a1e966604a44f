/*
 * Handles MessageDialog's confirm button: calls confirmListener with the confirm button id as
 * which, then always dismisses.
 */
package com.welmenix.bocop.base.view.dialog;

import android.view.View;

import com.welmenix.bocop.base.R;

class MessageConfirmButtonListener implements View.OnClickListener{
	final MessageDialog dialog;
	MessageConfirmButtonListener(MessageDialog d) {
		dialog = d;
	}
	@Override
	public void onClick(View v) {
		if(null != dialog.confirmListener) {
			dialog.confirmListener.onClick(dialog, R.id.ui_bocop_dialog_btn_confirm);
		}
		dialog.dismiss();
	}
}
