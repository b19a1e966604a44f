/*
 * Clear icon handler for EditDialog: it runs the dialog's clearListener first, if set, then
 * empties the input, which in turn hides the icon through InputTextWatcher.
 */
package com.welmenix.bocop.container.more.dialog;

import android.view.View;

class ClearClickListener implements View.OnClickListener {

	final EditDialog dialog;

	ClearClickListener(EditDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.clearListener != null) {
			dialog.clearListener.onClick(v);
		}
		dialog.editText.setText("");
	}
}
