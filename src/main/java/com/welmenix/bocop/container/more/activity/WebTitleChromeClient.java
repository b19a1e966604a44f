/*
 * WebChromeClient for MoreSetPayPwdActivity whose title callback only calls the default
 * implementation, so this class shows received page titles nowhere.
 */
package com.welmenix.bocop.container.more.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 设置/修改支付密码
 */
class WebTitleChromeClient extends WebChromeClient{
	
	final MoreSetPayPwdActivity activity;
	
	WebTitleChromeClient(MoreSetPayPwdActivity activity){
		
		this.activity  = activity;
		
	}
	
	@Override
	public void onReceivedTitle(WebView view, String title) {
		
		super.onReceivedTitle(view, title);
		
	}
	
}
