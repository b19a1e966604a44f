/*
 * Mutable bean of fifteen string fields, among them defCard, fastPay and fpCDate alongside cardNo,
 * bankId and the bind fields, each stored and returned unchanged by a getter/setter pair. Nothing
 * is initialized or checked, so values such as defCard and fastPay are plain text whose allowed
 * contents are decided by whoever fills the bean, and unset fields are null. It extends BaseBean
 * and is Serializable.
 */
package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 非货币-获取已绑定卡信息Bean
 */
public class CountryCustCard extends BaseBean implements Serializable{

	/**
	 * Kept at 1L so objects serialized before a field change can still be read; changing it breaks
	 * deserialization of earlier streams.
	 */
	private static final long serialVersionUID = 1L;
	private String custNo;
	private String actName;
	private String cardNo;
	private String defCard;
	private String bindSrc;
	private String bindType;
	private String bankId;
	private String openBank;
	private String fastPay;
	private String fpCDate;
	private String memo;
	private String remark;
	private String cardSeq;
	private String cardMobile;
	private String authType;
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
	public String getDefCard() {
		return defCard;
	}
	public void setDefCard(String defCard) {
		this.defCard = defCard;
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
	public String getFastPay() {
		return fastPay;
	}
	public void setFastPay(String fastPay) {
		this.fastPay = fastPay;
	}
	/**
	 * Bean introspection lowercases only the leading F of FpCDate, so the derived property name is
	 * fpCDate, matching the field exactly.
	 */
	public String getFpCDate() {
		return fpCDate;
	}
	public void setFpCDate(String fpCDate) {
		this.fpCDate = fpCDate;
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
	
	
}
