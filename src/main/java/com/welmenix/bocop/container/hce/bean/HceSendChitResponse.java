/*
 * Response for sending or resending the SMS code, holding the mobile number and a result String.
 * Neither value is parsed or checked here.
 */
package com.welmenix.bocop.container.hce.bean;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 获取短信验证码，重发短信验证码
* @apptype hce
 */
public class HceSendChitResponse extends BaseBean{
	
	private String mobleno;
	private String result;
	
	public String getMobleno() {
		return mobleno;
	}
	public void setMobleno(String mobleno) {
		this.mobleno = mobleno;
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
}
