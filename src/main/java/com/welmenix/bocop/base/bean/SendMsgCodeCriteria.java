/*
 * Holds the fields for a message code request. Every field starts as an empty string except the
 * channel number, so the getters return non-null values unless null is set.
 */
package com.welmenix.bocop.base.bean;

public class SendMsgCodeCriteria extends BaseBean{

	private String userid="";		//账户
	
	private String mobleno="";		//手机号
	
	/**
	 * Preset to "38" until setCid changes it.
	 */
	private String cid="38";		//前端渠道号
	
	private String accrem="";		//账户末4位
	
	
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
