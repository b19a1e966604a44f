/*
 * Holds one bill entry as twelve independent String fields, each with a getter and setter and no
 * validation or conversion. WalletIssuedBill keeps these in its billItems list, so every field
 * here travels with that bill when it is serialized.
 */
package com.welmenix.bocop.container.wallet.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class WalletBillFields extends BaseBean implements Serializable {

	private String tradeDate;
	/**
	 * Nothing here cuts a longer value down to four characters; whatever string is set is returned
	 * unchanged.
	 */
	private String cardNoLastFour;
	private String jzDate;
	/**
	 * The trade currency and amount are stored apart from the jz pair, so the two can differ and
	 * neither is derived from the other.
	 */
	private String tradeCurr;
	private String jzCurr;
	private String tradeMon;
	private String jzMon;
	/**
	 * Free text; no enum or check limits it to a fixed set of values.
	 */
	private String debitCredit;
	/**
	 * Separate from the tradeCode in WalletCardTransferCriteria; nothing copies one into the
	 * other.
	 */
	private String tradeCode;
	private String tradeDesc;
	/**
	 * The two WdNo fields are independent strings; setting one never fills the other.
	 */
	private String subBankWdNo;
	private String fkSubBankWdNo;

	public String getCardNoLastFour() {
		return cardNoLastFour;
	}

	public void setCardNoLastFour(String cardNoLastFour) {
		this.cardNoLastFour = cardNoLastFour;
	}

	public String getTradeDate() {
		return tradeDate;
	}

	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}

	public String getJzDate() {
		return jzDate;
	}

	public void setJzDate(String jzDate) {
		this.jzDate = jzDate;
	}

	public String getTradeCurr() {
		return tradeCurr;
	}

	public void setTradeCurr(String tradeCurr) {
		this.tradeCurr = tradeCurr;
	}

	public String getJzCurr() {
		return jzCurr;
	}

	public void setJzCurr(String jzCurr) {
		this.jzCurr = jzCurr;
	}

	public String getTradeMon() {
		return tradeMon;
	}

	public void setTradeMon(String tradeMon) {
		this.tradeMon = tradeMon;
	}

	public String getJzMon() {
		return jzMon;
	}

	public void setJzMon(String jzMon) {
		this.jzMon = jzMon;
	}

	public String getDebitCredit() {
		return debitCredit;
	}

	public void setDebitCredit(String debitCredit) {
		this.debitCredit = debitCredit;
	}

	public String getTradeCode() {
		return tradeCode;
	}

	public void setTradeCode(String tradeCode) {
		this.tradeCode = tradeCode;
	}

	public String getTradeDesc() {
		return tradeDesc;
	}

	public void setTradeDesc(String tradeDesc) {
		this.tradeDesc = tradeDesc;
	}

	public String getSubBankWdNo() {
		return subBankWdNo;
	}

	public void setSubBankWdNo(String subBankWdNo) {
		this.subBankWdNo = subBankWdNo;
	}

	public String getFkSubBankWdNo() {
		return fkSubBankWdNo;
	}

	public void setFkSubBankWdNo(String fkSubBankWdNo) {
		this.fkSubBankWdNo = fkSubBankWdNo;
	}
}
