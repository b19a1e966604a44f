/*
 * Closes a MessageDialog when its root view is tapped, but only while the dialog's cancelable
 * field is true.
 */
package com.welmenix.bocop.base.view.dialog;

import android.view.View;

class MessageDismissListener implements View.OnClickListener {
	final MessageDialog dialog;

	MessageDismissListener(MessageDialog d) {
		dialog = d;
	}

	@Override
	public void onClick(View v) {
		if (dialog.cancelable) {
			dialog.dismiss();
		}
	}
}
