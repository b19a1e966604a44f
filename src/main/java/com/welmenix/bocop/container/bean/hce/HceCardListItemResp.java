/*
 * Serializable entry for one card in an HCE card list reply. It holds the virtual card number, its
 * organization and status, the bank card number, a phone number and a per-transaction limit.
 */
package com.welmenix.bocop.container.bean.hce;

import java.io.Serializable;

/**
 * HCE卡列表中的卡信息回复类
 */
public class HceCardListItemResp implements Serializable {

    private static final long serialVersionUID = 1L;
    private String cardType; // 卡类型
    private String afficardNo; // 虚拟卡号
    private String afficardOrg; // 虚拟卡卡组织
    /**
     * Written with a capital I, unlike afficardNo and afficardOrg. The accessors follow each
     * field's own spelling, so the JSON keys differ in case as well.
     */
    private String affiCardStat;  // 卡状态
    private String fpan; // 银行卡卡号
    private String custTel;
    /**
     * Kept as a String, as in HceCreditQueryAndEditReq, so no amount parsing happens here.
     */
    private String singleTransactionAmountLimit;//单笔消费限额
    
	public String getAfficardOrg() {
		return afficardOrg;
	}
	public void setAfficardOrg(String afficardOrg) {
		this.afficardOrg = afficardOrg;
	}
	public String getFpan() {
		return fpan;
	}
	public void setFpan(String fpan) {
		this.fpan = fpan;
	}
	public String getSingleTransactionAmountLimit() {
		return singleTransactionAmountLimit;
	}
	public void setSingleTransactionAmountLimit(String singleTransactionAmountLimit) {
		this.singleTransactionAmountLimit = singleTransactionAmountLimit;
	}
	public String getCardType() {
		return cardType;
	}
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	public String getAfficardNo() {
		return afficardNo;
	}
	public void setAfficardNo(String afficardNo) {
		this.afficardNo = afficardNo;
	}
	public String getCustTel() {
		return custTel;
	}
	public void setCustTel(String custTel) {
		this.custTel = custTel;
	}
	public String getAffiCardStat() {
		return affiCardStat;
	}
	public void setAffiCardStat(String affiCardStat) {
		this.affiCardStat = affiCardStat;
	}
    
    

}
