/*
 * Carries the request values for the single-transaction amount limit call:
 * HceModel.hceSgnlTransAmntLmt passes an instance unchanged to HceNet.hceSgnlTransAmntLmt with an
 * HceSgnlTransAmntLmtCallback. Every field is a String behind a plain getter and setter. None
 * checks, trims or converts its value, and any field not set stays null, so the caller fills in
 * whatever the request needs before the call.
 */
package com.welmenix.bocop.container.hce.bean;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * Description:批量查询/单笔修改交易限额
 */
public class HceSgnlTransAmntLmtCriteria extends BaseBean{

	private String cardNo;// 卡号
	private  String virtualCardNo;// 虚拟卡号
	/**
	 * No number format or range is enforced here; the caller sets the limit as text.
	 */
	private  String singleTransactionAmountLimit;// 单笔交易金额限额
    private  String chkCode;//验证码
	private  String sourceCode;// 渠道来源
	/**
	 * Credit and debit operation items are separate fields, so a request can set one, both or
	 * neither.
	 */
	private  String chkCrdtObj; // 贷记卡操作项
    private  String chkAtmObj; // 借记卡操作项
    private String institutionId;// 发卡机构代码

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



	public String getSourceCode() {
		return sourceCode;
	}



	public void setSourceCode(String sourceCode) {
		this.sourceCode = sourceCode;
	}
}
