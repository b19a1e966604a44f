/*
 * Runnable holding a PayPwdJsBridge. When run, it records in shared preferences (file "spInfo",
 * key "ifSetPayPwd") that a pay password is set, then finishes the bridge's activity.
 */
package com.welmenix.bocop.container.more.activity;

import com.dratania.ofa.utils.SharedPreferenceUtils;

/**
 * 设置/修改支付密码
 */
class SetPayPwdSuccessRunnable implements Runnable{
	
	final MoreSetPayPwdActivity.PayPwdJsBridge owner;
	
	SetPayPwdSuccessRunnable(MoreSetPayPwdActivity.PayPwdJsBridge payPwdJsBridge){
		
		this.owner  = payPwdJsBridge;
		
	}
	
	@Override
	public void run() {
		
		SharedPreferenceUtils.setBooleanDataIntoSP("spInfo", "ifSetPayPwd", true);
		
		this.owner.activity.finish();
		
		
	}
	
}
