/*
 * Request for sending or resending an SMS code, with userid, mobleno, cid and accrem. Fields start
 * as empty strings rather than null, so an unset field reads as "".
 */
package com.welmenix.bocop.container.hce.bean;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 获取短信验证码，重发短信验证码
* @apptype hce
 */
public class HceSendChitCriteria extends BaseBean{

	private String userid = "";
	private String mobleno = "";
	/**
	 * Defaults to "38" unless a caller overrides it through setCid.
	 */
	private String cid = "38";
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
