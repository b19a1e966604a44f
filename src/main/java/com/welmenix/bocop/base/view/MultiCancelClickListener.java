/*
 * Closes a MultiButtonDialog when its root view is tapped, but only while its cancelable field is
 * true.
 */
package com.welmenix.bocop.base.view;

import android.view.View;

class MultiCancelClickListener implements View.OnClickListener{
	final MultiButtonDialog dialog;
	MultiCancelClickListener(MultiButtonDialog d) {
		dialog = d;
	}
	@Override
	public void onClick(View v) {
		if(dialog.cancelable) dialog.dismiss();
	}
}
