/*
 * Gathers eleven String parameters, each set through its own setter. There is no constructor and
 * no initializer, so every field stays null until a caller sets it. No field is checked against
 * another.
 */
package com.welmenix.bocop.container.wallet.bean;

import com.welmenix.bocop.base.bean.BaseBean;

public class WalletCardTransferCriteria extends BaseBean {
	private String custNo;
	private String cardSeq;
	private String tradeCode;
	private String netOper;
	private String subAccNo;
	private String curr;
	private String reqSour;
	/**
	 * selBegDate and selCutOfDate are separate strings; no check keeps the start before the
	 * cut-off or fixes their format.
	 */
	private String selBegDate;
	private String selCutOfDate;
	/**
	 * perReco and begReco are strings, not numbers, so any numeric use needs the caller to parse
	 * them first.
	 */
	private String perReco;
	private String begReco;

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

	public String getTradeCode() {
		return tradeCode;
	}

	public void setTradeCode(String tradeCode) {
		this.tradeCode = tradeCode;
	}

	public String getNetOper() {
		return netOper;
	}

	public void setNetOper(String netOper) {
		this.netOper = netOper;
	}

	public String getSubAccNo() {
		return subAccNo;
	}

	public void setSubAccNo(String subAccNo) {
		this.subAccNo = subAccNo;
	}

	public String getCurr() {
		return curr;
	}

	public void setCurr(String curr) {
		this.curr = curr;
	}

	public String getReqSour() {
		return reqSour;
	}

	public void setReqSour(String reqSour) {
		this.reqSour = reqSour;
	}

	public String getSelBegDate() {
		return selBegDate;
	}

	public void setSelBegDate(String selBegDate) {
		this.selBegDate = selBegDate;
	}

	public String getSelCutOfDate() {
		return selCutOfDate;
	}

	public void setSelCutOfDate(String selCutOfDate) {
		this.selCutOfDate = selCutOfDate;
	}

	public String getPerReco() {
		return perReco;
	}

	public void setPerReco(String perReco) {
		this.perReco = perReco;
	}

	public String getBegReco() {
		return begReco;
	}

	public void setBegReco(String begReco) {
		this.begReco = begReco;
	}

}
