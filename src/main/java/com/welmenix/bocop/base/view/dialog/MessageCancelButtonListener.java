/*
 * Handles MessageDialog's cancel button: calls cancelListener with the cancel button id as which,
 * then always dismisses.
 */
package com.welmenix.bocop.base.view.dialog;

import android.view.View;

import com.welmenix.bocop.base.R;

class MessageCancelButtonListener implements View.OnClickListener{
	final MessageDialog dialog;
	MessageCancelButtonListener(MessageDialog d) {
		dialog = d;
	}
	@Override
	public void onClick(View v) {
		if(null != dialog.cancelListener) {
			dialog.cancelListener.onClick(dialog, R.id.ui_bocop_dialog_btn_cancel);
		}
		dialog.dismiss();
	}
}
