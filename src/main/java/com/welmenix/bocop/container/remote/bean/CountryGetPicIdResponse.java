/*
 * Mutable bean of seven string fields (issueOffice, name, msgId, id, checkResult, picVer, piCid),
 * each set and read through plain accessors with no parsing, so checkResult and picVer stay raw
 * text. It extends BaseBean and is Serializable without a declared serialVersionUID.
 */
package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 非货币-获取正面免验证人像照请求
 * 
 */
public class CountryGetPicIdResponse extends BaseBean implements Serializable{
	private String issueOffice;
	private String name;
	private String msgId;
	private String id;
	private String checkResult;
	private String picVer;
	/**
	 * The accessors keep the mixed-case spelling, so the derived bean property is piCid;
	 * CountryPhotoCriteria uses the same name.
	 */
	private String piCid;
	public void setIssueOffice(String issueOffice) {
		this.issueOffice = issueOffice;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setCheckResult(String checkResult) {
		this.checkResult = checkResult;
	}
	public void setPicVer(String picVer) {
		this.picVer = picVer;
	}
	public void setPiCid(String piCid) {
		this.piCid = piCid;
	}
	public String getIssueOffice() {
		return issueOffice;
	}
	public String getName() {
		return name;
	}
	public String getMsgId() {
		return msgId;
	}
	public String getId() {
		return id;
	}
	public String getCheckResult() {
		return checkResult;
	}
	public String getPicVer() {
		return picVer;
	}
	public String getPiCid() {
		return piCid;
	}
	
}
