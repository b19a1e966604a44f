/*
 * Holds a message code reply: a mobile number and a result string, both null until set.
 */
package com.welmenix.bocop.base.bean;

public class SendMsgCodeResponse extends BaseBean{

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
