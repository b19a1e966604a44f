/*
 * Carries the request fields for adding a transfer contact as seven strings, each null until its
 * setter runs. No setter checks, trims or converts its value, so each getter returns exactly what
 * the caller set. It extends BaseBean and implements Serializable, so the whole object can be
 * passed along in one piece.
 */
package com.welmenix.bocop.base.bean;

import java.io.Serializable;

/**
 * 
 *添加转账联系人请求参数 
 */
public class AddContactsCriteria extends BaseBean implements Serializable {
	/**
	 * 报文参数
	 */
	private String custNo;
	private String contactCardNo;
	private String contactBankNo;	
	private String contactBankName;
	private String remark;
	private String contactName;
	private String otherUserid;
	
	
	
	public String getOtherUserid() {
		return otherUserid;
	}

	public void setOtherUserid(String otherUserid) {
		this.otherUserid = otherUserid;
	}

	public String getCustNo() {
		return custNo;
	}

	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getContactCardNo() {
		return contactCardNo;
	}

	public void setContactCardNo(String contactCardNo) {
		this.contactCardNo = contactCardNo;
	}



	public String getContactBankNo() {
		return contactBankNo;
	}

	public void setContactBankNo(String contactBankNo) {
		this.contactBankNo = contactBankNo;
	}

	public String getContactBankName() {
		return contactBankName;
	}

	public void setContactBankName(String contactBankName) {
		this.contactBankName = contactBankName;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
