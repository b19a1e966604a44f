/*
 * Cancel button handler set by the MessageDialog(Context, int) constructor: calls cancelListener
 * with the cancel id, then always dismisses.
 */
package com.welmenix.bocop.base.view.dialog;

import android.view.View;

import com.welmenix.bocop.base.R;

class MessageCancelClickListener implements View.OnClickListener{
	final MessageDialog dialog;
	MessageCancelClickListener(MessageDialog d) {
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
