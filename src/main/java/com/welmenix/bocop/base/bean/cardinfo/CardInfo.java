/*
 * Serializable record of one bound bank card: binding number, card and screen card numbers, holder
 * name, card sequence, type and source codes, default and electronic-account flags, organisation
 * ids, reserved mobile, authorisation data and a money string. All fields are Strings that hold
 * codes as text, so comparisons must use string equality, such as "1".equals(defCard). Only money
 * starts empty; every other field is null until set.
 */
package com.welmenix.bocop.base.bean.cardinfo;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 
 *   功用说明 : 用户绑定卡信息
 * 
 */
public class CardInfo extends BaseBean implements Serializable {

	/**
	 * The fixed version id lets data serialized before a field was added still read back, with the
	 * new field null. Money then comes back null too, not empty, because initializers are skipped
	 * on deserialization.
	 */
	private static final long serialVersionUID = 1L;

	private String custNo; // 用户绑定号：绑定时返回，不会变化。根据custNo查询该用户所有绑定卡列表。

	private String cardNo; // 银行卡号

	private String actName; // 账户姓名

	private String cardSeq; // :          绑定成功返回的，该客户名下银行卡系列号，不会变更，借记卡账号与信用卡卡号对应

	private String bindType; //：    卡类型：01：借记卡；02：信用卡

	private String bindSrc; // :          支付渠道：01：B2C；02：福卡通；03：便利支付；04：空中充值；05：市民卡；

	private String defCard; // 是否为默认卡：1：是；0：否

	private String bankId; // 行内绑定：A：行内；B：行外；
	/**
	 * screenCardNo is a separate field from cardNo with its own accessors; nothing here derives
	 * one from the other.
	 */
	private String screenCardNo;
	private String parOrgId;
	private String orgId;

	private String cardMobile; // :         预留手机号

	private String author; // :          授权码

	private String authType; // :           授权码类型（1：手机验证码、2：动态口令、3：验证码）

	/**
	 * The capitalised fields Memo and Remark are exposed through getMemo and getRemark. Their
	 * setters assign without this because the parameter names differ in case.
	 */
	private String Memo; // :              业务类型的说明

	private String Remark;

	private String cardTailNo; // :         卡尾号

	/**
	 * Here "1" means yes, as in defCard.
	 */
	private String elecCardFlag; //		电子账户标识 0：否 1：是
	
	private String elecCardType;	//		电子账户类型 
	private String proOrgId; //			省级机构代码
	private String proOrgIdName;
	/**
	 * Money defaults to an empty string, so getMoney returns non-null until a setter passes null.
	 */
	private String money="";

	public String getElecCardType() {
		return elecCardType;
	}

	public void setElecCardType(String elecCardType) {
		this.elecCardType = elecCardType;
	}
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

	public String getScreenCardNo() {
		return screenCardNo;
	}

	public void setScreenCardNo(String screenCardNo) {
		this.screenCardNo = screenCardNo;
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

	/**
	 * These two fields are declared among the methods but are otherwise ordinary; openBank and
	 * fastPay start null and are accessed like the rest.
	 */
	private String openBank ;//开户网点
	private String fastPay;
	

	public String  getOpenBank(){
		return openBank;
	}

	public void setOpenBank(String   openBank){
		this. openBank =   openBank;
	}

	public String getFastPay() {
		return fastPay;
	}

	public void setFastPay(String fastPay) {
		this.fastPay = fastPay;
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

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getAuthType() {
		return authType;
	}

	public void setAuthType(String authType) {
		this.authType = authType;
	}

	public String getMemo() {
		return Memo;
	}

	public void setMemo(String memo) {
		Memo = memo;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getParOrgId() {
		return parOrgId;
	}

	public void setParOrgId(String parOrgId) {
		this.parOrgId = parOrgId;
	}

	public String getProOrgId() {
		return proOrgId;
	}

	public void setProOrgId(String proOrgId) {
		this.proOrgId = proOrgId;
	}

	/**
	 * Static accessor for the version id; because it is static, bean introspection does not treat
	 * it as a property.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getCardTailNo() {
		return cardTailNo;
	}

	public void setCardTailNo(String cardTailNo) {
		this.cardTailNo = cardTailNo;
	}

	public String getElecCardFlag() {
		return elecCardFlag;
	}

	public void setElecCardFlag(String elecCardFlag) {
		this.elecCardFlag = elecCardFlag;
	}

	public String getProOrgIdName() {
		return proOrgIdName;
	}

	public void setProOrgIdName(String proOrgIdName) {
		this.proOrgIdName = proOrgIdName;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}
}
