/*
 * Dismisses the dialog it is given; DialogFactory uses it as the cancel listener when the caller
 * supplies none.
 */
package com.welmenix.bocop.base.view.dialog;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener{
	@Override
	public void onClick(DialogInterface dialog, int which) {
		 dialog.dismiss();
	}
}
