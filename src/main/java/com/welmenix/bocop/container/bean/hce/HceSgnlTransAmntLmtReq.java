/*
 * Request bean for a single-transaction amount limit: seven String fields with plain accessors and
 * no initializers, so unset fields read null. Unlike the query response type it does not implement
 * Serializable.
 */
package com.welmenix.bocop.container.bean.hce;

public class HceSgnlTransAmntLmtReq {
	//用户是否有信用卡
	private String chkCrdtObj;
	//用户是否有储蓄卡
	private String chkAtmObj;
	//机构代号
	private String institutionId;
	//卡号（原始卡号）
	private String cardNo;

	/**
	 * Held as text; no numeric, sign or range check is made here, so any such check falls to the
	 * caller.
	 */
	private String singleTransactionAmountLimit;

	/**
	 * Both virtualCardNo and cardNo can be set; nothing here requires either one or checks that
	 * they refer to the same card.
	 */
	private String virtualCardNo;
	
	private String chkCode;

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

	public String getInstitutionId() {
		return institutionId;
	}

	public void setInstitutionId(String institutionId) {
		this.institutionId = institutionId;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getVirtualCardNo() {
		return virtualCardNo;
	}

	public void setVirtualCardNo(String virtualCardNo) {
		this.virtualCardNo = virtualCardNo;
	}

	public String getSingleTransactionAmountLimit() {
		return singleTransactionAmountLimit;
	}

	public void setSingleTransactionAmountLimit(String singleTransactionAmountLimit) {
		this.singleTransactionAmountLimit = singleTransactionAmountLimit;
	}

	public String getChkCode() {
		return chkCode;
	}

	public void setChkCode(String chkCode) {
		this.chkCode = chkCode;
	}

	
}
