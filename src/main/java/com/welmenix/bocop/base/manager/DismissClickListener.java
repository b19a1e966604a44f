/*
 * Button handler that only dismisses the dialog it belongs to.
 */
package com.welmenix.bocop.base.manager;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
