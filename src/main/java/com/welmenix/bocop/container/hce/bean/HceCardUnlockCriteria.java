/*
 * Request for unlocking an HCE card. It combines the linked-card and HCE card numbers, the
 * function and terminal codes, a check code and two verification slots. Unlike
 * HceCardUnlockOrCancelCriteria it neither extends BaseBean nor is Serializable, and every field
 * is a String that stays null until set.
 */
package com.welmenix.bocop.container.hce.bean;

/**
 * hce卡解锁
 * @apptype hce
 */
public class HceCardUnlockCriteria {
	/**
	 * Both verification fields are plain Strings, and the class imposes no structure on what they
	 * hold.
	 */
	private String chkCrdtObj;		//校验信用卡	 
	private String chkAtmObj;		//校验ATM密码	
	private String termTranCode;			//终端号
	private String afficardNo;     			//关联卡号
	private String cardNo;					//Hce卡号
	private String functionCode;			//方法码
	private String chkCode;					//验证码
	public String getChkCrdtObj() {
		return chkCrdtObj;
	}
	public void setChkCrdtObj(String chkCrdtObj) {
		this.chkCrdtObj = chkCrdtObj;
	}
	public String getChkAtmObj() {
		return chkAtmObj;
	}
	public void setChkAtmObj(String chkAtmObj) {
		this.chkAtmObj = chkAtmObj;
	}
	public String getTermTranCode() {
		return termTranCode;
	}
	public void setTermTranCode(String termTranCode) {
		this.termTranCode = termTranCode;
	}
	public String getAfficardNo() {
		return afficardNo;
	}
	public void setAfficardNo(String afficardNo) {
		this.afficardNo = afficardNo;
	}
	public String getCardNo() {
		return cardNo;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public String getFunctionCode() {
		return functionCode;
	}
	public void setFunctionCode(String functionCode) {
		this.functionCode = functionCode;
	}
	public String getChkCode() {
		return chkCode;
	}
	public void setChkCode(String chkCode) {
		this.chkCode = chkCode;
	}	
		 
	}
