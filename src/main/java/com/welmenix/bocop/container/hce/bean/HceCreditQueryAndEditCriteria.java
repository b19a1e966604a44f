/*
 * Request for querying or changing HCE card data, holding the linked card's institution ID and
 * number, the HCE card number, a per-transaction limit and the source channel.
 * HceCreditQueryResponse returns these same fields together with dates, running totals and
 * last-update data.
 */
package com.welmenix.bocop.container.hce.bean;

import com.welmenix.bocop.base.bean.BaseBean;
import java.io.Serializable;

/**
 * hce卡查询/变更
 */
public class HceCreditQueryAndEditCriteria extends BaseBean implements Serializable {
	 
	 
	private static final long serialVersionUID = 5605686888847773721L;
	private String institutionId;				//关联卡机构ID
	private String cardNo;						//关联卡号
	private String virtualCardNo;				//HCE卡号
	/**
	 * The limit is a String with no range or format check here, so a change request passes along
	 * whatever was set.
	 */
	private String singleTransactionAmountLimit;		//单笔交易限额
	private String sourceCode;					//渠道	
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
	public String getSourceCode() {
		return sourceCode;
	}
	public void setSourceCode(String sourceCode) {
		this.sourceCode = sourceCode;
	}
	
	
		
		
	}
