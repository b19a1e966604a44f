/*
 * Dialog confirm handler for the confirm-target fragment: whichever button it is attached to, a
 * click starts the balance query through queryBalance.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
	final PayAaConfirmTargetFragment fragment;

	ConfirmClickListener(PayAaConfirmTargetFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.queryBalance();
	}
}
