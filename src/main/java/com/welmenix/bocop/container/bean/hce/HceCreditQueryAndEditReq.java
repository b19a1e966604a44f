/*
 * Serializable request to query or edit an HCE credit card. It pairs the card organization, the
 * credit card number and its virtual card number with a per-transaction limit.
 */
package com.welmenix.bocop.container.bean.hce;

import java.io.Serializable;

/**
 * HCE 信用卡查询修改需求类
 *
 */
public class HceCreditQueryAndEditReq implements Serializable {

	private static final long serialVersionUID = 5605686888847773721L;
	private String institutionId;//卡组织
	private String cardNo;//信用卡卡号
	private String virtualCardNo;//信用卡对应的虚拟卡号
	/**
	 * A String, not a number, and the class does no parsing or range check on it, so any amount
	 * format passes through unchanged.
	 */
	private String singleTransactionAmountLimit;//单笔消费限额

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

}
