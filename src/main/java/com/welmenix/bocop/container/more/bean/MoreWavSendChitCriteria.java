/*
 * Carries the user id, phone number, cid and accrem for a request that sends a verification code.
 */
package com.welmenix.bocop.container.more.bean;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 根据转账信息发送手机验证码入参
 */
public class MoreWavSendChitCriteria extends BaseBean{
	
	private String userid= "";
	private String mobleno= "";
	/**
	 * cid starts as "38" and the other fields start as empty strings, so the getters of a new
	 * instance never return null.
	 */
	private String cid= "38";
	private String accrem= "";
	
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
