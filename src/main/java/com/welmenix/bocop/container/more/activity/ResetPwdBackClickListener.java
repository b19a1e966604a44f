/*
 * The back button handler for the reset page steps back in the web view history while there is
 * any, and finishes the activity only once none is left.
 */
package com.welmenix.bocop.container.more.activity;

import android.view.View;

class ResetPwdBackClickListener implements View.OnClickListener{
	final MoreReSetPayPwdActivity activity;
	ResetPwdBackClickListener(MoreReSetPayPwdActivity activity){
		super();
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if(activity.webView.canGoBack()){
			activity.webView.goBack();
		}else {
			activity.finish();
		}
	}

};
