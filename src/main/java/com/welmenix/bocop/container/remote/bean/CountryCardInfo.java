/*
 * Mutable bean of fifteen string fields, each exposed through a plain getter/setter pair that
 * stores and returns the value unchanged. No field is initialized, validated or converted, so
 * bindTime and every other value stay in whatever text form the caller supplies, and unset fields
 * read as null. It extends BaseBean and is Serializable.
 */
package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 非货币-获取卡信息Bean
 */
public class CountryCardInfo extends BaseBean implements Serializable{
	
	/**
	 * Declared explicitly so the class's serialized identity does not shift when fields change; it
	 * must stay 1L for previously serialized instances to remain readable.
	 */
	private static final long serialVersionUID = 1L;
	
	private String custNo;
	private String actName;
	private String cardNo;
	private String bindSrc;
	private String bindType;
	private String bankId;
	private String openBank;
	private String bindTime;
	private String memo;
	private String remark;
	private String cardSeq;
	private String cardMobile;
	private String authType;
	private String validType;
	private String authTerminal;
	
	
	
	public String getCustNo() {
		return custNo;
	}
	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}
	public String getActName() {
		return actName;
	}
	public void setActName(String actName) {
		this.actName = actName;
	}
	public String getCardNo() {
		return cardNo;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public String getBindSrc() {
		return bindSrc;
	}
	public void setBindSrc(String bindSrc) {
		this.bindSrc = bindSrc;
	}
	public String getBindType() {
		return bindType;
	}
	public void setBindType(String bindType) {
		this.bindType = bindType;
	}
	public String getBankId() {
		return bankId;
	}
	public void setBankId(String bankId) {
		this.bankId = bankId;
	}
	public String getOpenBank() {
		return openBank;
	}
	public void setOpenBank(String openBank) {
		this.openBank = openBank;
	}
	public String getBindTime() {
		return bindTime;
	}
	public void setBindTime(String bindTime) {
		this.bindTime = bindTime;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getCardSeq() {
		return cardSeq;
	}
	public void setCardSeq(String cardSeq) {
		this.cardSeq = cardSeq;
	}
	public String getCardMobile() {
		return cardMobile;
	}
	public void setCardMobile(String cardMobile) {
		this.cardMobile = cardMobile;
	}
	public String getAuthType() {
		return authType;
	}
	public void setAuthType(String authType) {
		this.authType = authType;
	}
	public String getValidType() {
		return validType;
	}
	public void setValidType(String validType) {
		this.validType = validType;
	}
	public String getAuthTerminal() {
		return authTerminal;
	}
	public void setAuthTerminal(String authTerminal) {
		this.authTerminal = authTerminal;
	}
	/**
	 * Static, so it holds no instance state and just returns the 1L constant; bean introspection
	 * looks only at instance methods, so this adds no serialversionuid property.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
	

	
}
