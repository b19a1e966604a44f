/*
 * Response bean for the verification-code request, holding the phone number sent back and a result
 * string; both are null until set.
 */
package com.welmenix.bocop.container.more.bean;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 根据转账信息发送手机验证码回参
 *
 */
public class MoreWavSendChitResponse extends BaseBean{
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
