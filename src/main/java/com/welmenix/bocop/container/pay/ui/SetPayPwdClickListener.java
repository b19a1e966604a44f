/*
 * Dialog click listener that routes to "MoreSetPayPwdActivity" whichever button or dialog
 * triggered it, using the context given at construction.
 */
package com.welmenix.bocop.container.pay.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.welmenix.bocop.base.nav.ProtocolRouter;

final class SetPayPwdClickListener implements
		DialogInterface.OnClickListener {

	final Context context;

	SetPayPwdClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ProtocolRouter.navigate(context, "MoreSetPayPwdActivity");
	}
}
