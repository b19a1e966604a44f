/*
 * Holds the credit card repayment reminder setting: an on/off flag and a reminder day, both
 * strings.
 */
package com.welmenix.bocop.base.bean.cardinfo;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 
 *   功用说明 : 信用卡还款更新
 * 
 */
public class CreditRepay extends BaseBean {

	private String ifremind; //N:否；Y:是

	private String remindday;


	public String getIfremind() {
		return ifremind;
	}

	public void setIfremind(String ifremind) {
		this.ifremind = ifremind;
	}

	public String getRemindday() {
		return remindday;
	}

	public void setRemindday(String remindday) {
		this.remindday = remindday;
	}

	public CreditRepay() {

	}

	/**
	 * Convenience constructor that sets both values at once; the no-arg constructor leaves both
	 * null.
	 */
	public CreditRepay(String ifremind, String remindday) {
		this.ifremind = ifremind;
		this.remindday = remindday;
	}

}
