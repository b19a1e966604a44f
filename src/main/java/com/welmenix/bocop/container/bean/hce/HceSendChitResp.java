/*
 * Response bean with a mobile number and a result string; neither field has an initializer, so
 * both read null until set.
 */
package com.welmenix.bocop.container.bean.hce;

/**
 * <p>凭证发送</p>
 * <p>Description:凭证发送响应</p>
 *
 */
public class HceSendChitResp {
	//手机号码
	private String mobleno;
    //结果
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
