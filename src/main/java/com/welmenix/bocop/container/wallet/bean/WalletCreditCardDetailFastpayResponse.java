/*
 * Holds ten String fields of amounts, dates and a currency code, with getters and setters and no
 * parsing. Several field names here also appear in WalletIssuedBill: dqRepDate, currAccMon,
 * smRepMon, billDate, startDate, endDate and curr. The two classes share no code, so moving values
 * between them means copying field by field.
 */
package com.welmenix.bocop.container.wallet.bean;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * @title：WalletCreditCardDetailFastpayResponse.java
 * @description：信用卡账单概要信息
 */

public class WalletCreditCardDetailFastpayResponse extends BaseBean {
	private String dqRepDate;
	private String currAccMon;
	/**
	 * Bean tools see this property as depositToal, the spelling its getter and setter use.
	 */
	private String depositToal;
	/**
	 * needRepayment and needRepaySmallest are unrelated strings here; nothing checks that the
	 * minimum stays at or below the total, and no arithmetic is done on them.
	 */
	private String needRepayment; // 账单总额
	private String needRepaySmallest; // 最低还款金额
	private String billDate; // 最后账单日
	/**
	 * startDate and endDate form a window only by convention; no ordering or format check is made.
	 */
	private String startDate; // 查询开始日期
	private String endDate; // 查询截止日期
	private String curr; // 货币代码
	private String smRepMon;

	public String getSmRepMon() {
		return smRepMon;
	}

	public void setSmRepMon(String smRepMon) {
		this.smRepMon = smRepMon;
	}

	public String getDqRepDate() {
		return dqRepDate;
	}

	public void setDqRepDate(String dqRepDate) {
		this.dqRepDate = dqRepDate;
	}

	public String getCurrAccMon() {
		return currAccMon;
	}

	public void setCurrAccMon(String currAccMon) {
		this.currAccMon = currAccMon;
	}

	public String getDepositToal() {
		return depositToal;
	}

	public void setDepositToal(String depositToal) {
		this.depositToal = depositToal;
	}

	public String getNeedRepayment() {
		return needRepayment;
	}

	public void setNeedRepayment(String needRepayment) {
		this.needRepayment = needRepayment;
	}

	public String getNeedRepaySmallest() {
		return needRepaySmallest;
	}

	public void setNeedRepaySmallest(String needRepaySmallest) {
		this.needRepaySmallest = needRepaySmallest;
	}

	public String getBillDate() {
		return billDate;
	}

	public void setBillDate(String billDate) {
		this.billDate = billDate;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getCurr() {
		return curr;
	}

	public void setCurr(String curr) {
		this.curr = curr;
	}

}
