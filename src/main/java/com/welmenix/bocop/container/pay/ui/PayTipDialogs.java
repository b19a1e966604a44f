/*
 * Static helpers that each build a tip dialog from a string resource and a click listener that
 * navigates to the matching setup screen, then show the dialog at once.
 */
package com.welmenix.bocop.container.pay.ui;

import android.content.Context;

import com.welmenix.bocop.base.view.dialog.DialogFactory;
import com.welmenix.bocop.container.pay.R;

public class PayTipDialogs {

	public static void showBindEtokenTip(Context context) {
		DialogFactory.createDialog(context,
				context.getString(R.string.bind_etoken_tip),
				new BindEtokenClickListener(context)).show();
	}

	public static void showPayPwdTip(Context context) {
		DialogFactory.createDialog(context,
				context.getString(R.string.pay_pwd_tip),
				new SetPayPwdClickListener(context)).show();
	}
}
