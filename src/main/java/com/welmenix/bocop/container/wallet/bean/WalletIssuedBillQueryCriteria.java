/*
 * Holds seven String query parameters, and none of them starts null. The constructor seeds four
 * with a single space and two with empty strings. channelFlag gets "1" from its field initializer.
 * toString prints six of the fields and leaves channelFlag out.
 */
package com.welmenix.bocop.container.wallet.bean;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * @title：WalletIssuedBillQueryCriteria.java
 * @description：信用卡已出账单查询请求参数实体类
 */
public class WalletIssuedBillQueryCriteria extends BaseBean {

	private String custNo ; //预填充
	private String cardSeq ; //预填充
	private String curr ; //预填充
	private String billDate; //预填充
	private String start;
	private String selNum;
	/**
	 * Set by the initializer before the constructor body runs; the constructor does not touch it,
	 * so it stays "1" until setChannelFlag is called.
	 */
	private String channelFlag = "1";

	public WalletIssuedBillQueryCriteria() {
		// A single space is not empty: " ".isEmpty() is false, so code deciding whether a value
		// was supplied has to trim before testing.
		custNo = " ";
		cardSeq = " ";
		curr = " ";
		billDate = " ";
		// Unlike the space-seeded fields above, start and selNum begin as "", which isEmpty()
		// reports as empty.
		start = "";
		selNum = "";
	}

	public String getChannelFlag() {
		return channelFlag;
	}

	public void setChannelFlag(String channelFlag) {
		this.channelFlag = channelFlag;
	}

	public String getCustNo() {
		return custNo;
	}

	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}

	public String getCardSeq() {
		return cardSeq;
	}

	public void setCardSeq(String cardSeq) {
		this.cardSeq = cardSeq;
	}

	public String getCurr() {
		return curr;
	}

	public void setCurr(String curr) {
		this.curr = curr;
	}

	public String getBillDate() {
		return billDate;
	}

	public void setBillDate(String billDate) {
		this.billDate = billDate;
	}

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getSelNum() {
		return selNum;
	}

	public void setSelNum(String selNum) {
		this.selNum = selNum;
	}

	/**
	 * A fresh object prints "custNo= , cardSeq= , curr= , billDate= , start=, selNum=": the
	 * space-seeded fields show a blank after "=", and the empty ones show nothing.
	 */
	@Override
	public String toString() {
		return "WalletIssuedBillQueryCriteria [custNo=" + custNo
				+ ", cardSeq=" + cardSeq + ", curr=" + curr + ", billDate="
				+ billDate + ", start=" + start + ", selNum=" + selNum + "]";
	}

}
