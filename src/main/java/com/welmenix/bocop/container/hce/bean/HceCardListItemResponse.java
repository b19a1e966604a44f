/*
 * One entry of the HCE card list. It holds the linked card's institution, number, status and type,
 * plus the fpan account, the bound phone number and a per-transaction limit. HceCardListResponse
 * keeps a list of these, and this class only stores and returns Strings.
 */
package com.welmenix.bocop.container.hce.bean;

import com.welmenix.bocop.base.bean.BaseBean;
import java.io.Serializable;

/**
 * hce卡列表每一个信息
 * @apptype hce
 */
public class HceCardListItemResponse  extends BaseBean implements Serializable{

	private static final long serialVersionUID = 1L;
	
 private String afficardOrg;		//关联卡机构
 private String fpan;				//主账号
 /**
  * The limit is kept as a String, so any amount arithmetic or comparison needs parsing by the
  * caller. An unset value is null.
  */
 private String singleTransactionAmountLimit;  //单笔交易限额
 private String cardType;				//卡类型
 private String afficardNo;				//关联卡号
 private String custTel;				//绑定手机号
 private String affiCardStat;					//关联卡状态
 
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
