/*
 * Click listener that passes any click on its view to the success activity's finishWithResult,
 * whichever view was clicked.
 */
package com.welmenix.bocop.container.pay.activity.shake;

import android.view.View;

class PaySuccessClickListener implements View.OnClickListener {
		
	final PayShakePaySuccessActivity activity;
	
	PaySuccessClickListener(PayShakePaySuccessActivity act) {
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		activity.finishWithResult();
	}		
}
