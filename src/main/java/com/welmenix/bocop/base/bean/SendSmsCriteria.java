/*
 * Holds the fields of an SMS sending request as twelve strings, including card sequences, outgoing
 * and incoming card numbers, transaction type, currency and amount, customer number, system flag
 * and mobile. All of them start null and no setter checks its value, so the getters return exactly
 * what was set. The setters come first and the getters after, in field order.
 */
package com.welmenix.bocop.base.bean;

/**
 * 
 *短信发送请求参数 
 */
public class SendSmsCriteria extends BaseBean {
	/**
	 * 报文参数
	 */
	private String cardSeq;
	private String afterCardNo4;
	private String transType;
	private String custNo;
	private String transCur;
	private String systemFlag;
	/**
	 * cardNoIn and cardNoOut are independent fields; nothing here ties them to cardSeq or
	 * cardSeqIn.
	 */
	private String cardNoIn;
	private String cardNoOut;
	private String sellVcpNo;
	private String cardSeqIn;
	/**
	 * The amount stays text; no numeric parsing or rounding happens here.
	 */
	private String transAmt;
	private String mobile;
	
	public void setCardSeq(String cardSeq) {
		this.cardSeq = cardSeq;
	}
	public void setAfterCardNo4(String afterCardNo4) {
		this.afterCardNo4 = afterCardNo4;
	}
	public void setTransType(String transType) {
		this.transType = transType;
	}
	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}
	public void setTransCur(String transCur) {
		this.transCur = transCur;
	}
	public void setSystemFlag(String systemFlag) {
		this.systemFlag = systemFlag;
	}
	public void setCardNoIn(String cardNoIn) {
		this.cardNoIn = cardNoIn;
	}
	public void setCardNoOut(String cardNoOut) {
		this.cardNoOut = cardNoOut;
	}
	public void setSellVcpNo(String sellVcpNo) {
		this.sellVcpNo = sellVcpNo;
	}
	public void setCardSeqIn(String cardSeqIn) {
		this.cardSeqIn = cardSeqIn;
	}
	public void setTransAmt(String transAmt) {
		this.transAmt = transAmt;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getCardSeq() {
		return cardSeq;
	}
	public String getAfterCardNo4() {
		return afterCardNo4;
	}
	public String getTransType() {
		return transType;
	}
	public String getCustNo() {
		return custNo;
	}
	public String getTransCur() {
		return transCur;
	}
	public String getSystemFlag() {
		return systemFlag;
	}
	public String getCardNoIn() {
		return cardNoIn;
	}
	public String getCardNoOut() {
		return cardNoOut;
	}
	public String getSellVcpNo() {
		return sellVcpNo;
	}
	public String getCardSeqIn() {
		return cardSeqIn;
	}
	public String getTransAmt() {
		return transAmt;
	}
	public String getMobile() {
		return mobile;
	}
	

}
