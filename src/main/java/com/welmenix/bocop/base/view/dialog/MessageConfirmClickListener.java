/*
 * Confirm button handler set by the MessageDialog(Context, int) constructor: calls confirmListener
 * with the confirm id, then dismisses.
 */
package com.welmenix.bocop.base.view.dialog;

import android.view.View;

import com.welmenix.bocop.base.R;

class MessageConfirmClickListener implements View.OnClickListener{
	final MessageDialog dialog;
	MessageConfirmClickListener(MessageDialog d) {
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
