/*
 * Back button for the pay-password web screen. It steps back in the WebView history while there is
 * any, and finishes MoreSetPayPwdActivity once there is none.
 */
package com.welmenix.bocop.container.more.activity;

import android.view.View;

/**
 * 设置/修改支付密码
 */
class WebBackClickListener implements View.OnClickListener{
	
	final MoreSetPayPwdActivity activity;
	
	WebBackClickListener(MoreSetPayPwdActivity activity){
		
		this.activity  = activity;
		
	}
	
	@Override
	public void onClick(View v) {
		
		if (activity.webView.canGoBack()) {
			
			activity.webView.goBack();
			
		} else{
			
			activity.finish();
			
		}
	}
	
}
