/*
 * Holds the SMS sending reply: a single screen mobile string that is null until set.
 */
package com.welmenix.bocop.base.bean;

/**
 * 手机短信发送信息
 * 
 */
public class SendSmsResponse extends BaseBean {

	/**
	 * 报文信息
	 */
	private String screenMobile;

	public String getScreenMobile() {
		return screenMobile;
	}

	public void setScreenMobile(String screenMobile) {
		this.screenMobile = screenMobile;
	}

}
