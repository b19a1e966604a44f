/*
 * Handles clicks on the payment confirmation dialog. Any button places a shop order when the
 * activity's shopFlag is exactly "y"; any other value, null included, requests quick-pass
 * authorization.
 */
package com.welmenix.bocop.container.wave.activity;

import android.content.DialogInterface;

/**
 * 交易确认监听器
 */
class PayConfirmListener implements DialogInterface.OnClickListener {
	final WavePayInputActivity activity;

	PayConfirmListener(WavePayInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if ("y".equals(activity.shopFlag)) {
			activity.requestOrder();
		} else {
			activity.requestQuickpassAuth();
		}
	}
}
