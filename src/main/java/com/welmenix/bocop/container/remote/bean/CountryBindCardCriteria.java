/*
 * Mutable bean of fifteen string fields, each stored and returned unchanged by a plain
 * getter/setter pair with no validation, trimming or defaulting, so every field reads as null
 * until a caller sets it. Setters keep the reference they are given and getters hand back that
 * same value, with no check that any field agrees with another. It extends BaseBean and is
 * Serializable, and none of its fields is transient, so all of them are part of its serialized
 * form.
 */
package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 非货币绑定卡
 */
public class CountryBindCardCriteria extends BaseBean implements Serializable {
	
	/**
	 * Fixed at 1L so serialized instances stay readable after fields are added or removed;
	 * changing it makes earlier serialized objects fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	private String custNo;
	private String cardNo;
	private String relMobile;
	private String certType;
	private String custName;
	private String bindSrc;
	private String authType;
	private String validType;
	private String authTerminal;
	private String cardPwd;
	private String cardPwdRc;
	private String rs;
	private String validCode;
	private String clientid;
	private String certNo;
	
	public String getCustNo() {
		return custNo;
	}
	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}
	public String getCardNo() {
		return cardNo;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public String getRelMobile() {
		return relMobile;
	}
	public void setRelMobile(String relMobile) {
		this.relMobile = relMobile;
	}
	public String getCertType() {
		return certType;
	}
	public void setCertType(String certType) {
		this.certType = certType;
	}
	public String getCustName() {
		return custName;
	}
	public void setCustName(String custName) {
		this.custName = custName;
	}
	public String getBindSrc() {
		return bindSrc;
	}
	public void setBindSrc(String bindSrc) {
		this.bindSrc = bindSrc;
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
	public String getCardPwd() {
		return cardPwd;
	}
	public void setCardPwd(String cardPwd) {
		this.cardPwd = cardPwd;
	}

	public String getCardPwdRc() {
		return cardPwdRc;
	}
	public void setCardPwdRc(String cardPwdRc) {
		this.cardPwdRc = cardPwdRc;
	}
	public String getRs() {
		return rs;
	}
	public void setRs(String rs) {
		this.rs = rs;
	}
	public String getValidCode() {
		return validCode;
	}
	public void setValidCode(String validCode) {
		this.validCode = validCode;
	}
	
	/**
	 * The accessors use the all-lowercase name clientid, so the derived bean property is clientid,
	 * not clientId.
	 */
	public String getClientid() {
		return clientid;
	}
	public void setClientid(String clientid) {
		this.clientid = clientid;
	}
	public String getCertNo() {
		return certNo;
	}
	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}
	
	
}
