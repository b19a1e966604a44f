/*
 * Request bean for sending a voucher message; each field starts as an empty string, so getters
 * return null only if a setter was given null.
 */
package com.welmenix.bocop.container.bean.hce;

/**
 * <p>凭证发送</p>
 * <p>Description:凭证发送请求</p>
 *
 */
public class HceSendChitReq {
	//会话ID
	private String userid = "";
	//手机号码
	private String mobleno = "";
	//消息类型:38代表HCE
	private String cid = "38";
	//消息内容
	private String accrem = "";
	
	
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getMobleno() {
		return mobleno;
	}
	public void setMobleno(String mobleno) {
		this.mobleno = mobleno;
	}
	public String getCid() {
		return cid;
	}
	/**
	 * Replaces the default cid; callers that never call this keep the initial value.
	 */
	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getAccrem() {
		return accrem;
	}
	public void setAccrem(String accrem) {
		this.accrem = accrem;
	}
	
	
}
