/*
 * Holds the detail fields of one credit card statement as strings, all starting null and filled
 * through setters. No amount or date is parsed, so formatting and currency handling fall to
 * whoever reads the values. The two minimum-repayment fields, repaysmallest and needRepaySmallest,
 * are kept as separate values, and so are thisbalance and needRepayment; nothing in this class
 * links or reconciles them.
 */
package com.welmenix.bocop.container.bean.cardinfo;

public class CreditCardDetailFastpayResponse {

	private String repaysmallest;//最小还款额
	
	private String repaydate;//最后还款日(还款到期日)
	
	private String thisbalance;//本期账单金额(应还款总额)

	private String needRepayment;// 本期应还
	
	private String depositToal;// 余额
	
	/**
	 * accdate holds its date and time as one unparsed string, and stdate and endate bound the
	 * statement period in the same way.
	 */
	private String accdate; // 日期时间
	
	private String stdate; //账单周期开始日期
	
	private String endate;// 账单周期结束日期
	
	private String currency; // 币种
	
	private String needRepaySmallest; // 本期最小应还金额(最少还款额)
	
	public String getRepaysmallest() {
		return repaysmallest;
	}

	public void setRepaysmallest(String repaysmallest) {
		this.repaysmallest = repaysmallest;
	}

	public String getRepaydate() {
		return repaydate;
	}

	public void setRepaydate(String repaydate) {
		this.repaydate = repaydate;
	}

	public String getThisbalance() {
		return thisbalance;
	}

	public void setThisbalance(String thisbalance) {
		this.thisbalance = thisbalance;
	}

	public String getNeedRepayment() {
		return needRepayment;
	}

	public void setNeedRepayment(String needRepayment) {
		this.needRepayment = needRepayment;
	}

	public String getDepositToal() {
		return depositToal;
	}

	public void setDepositToal(String depositToal) {
		this.depositToal = depositToal;
	}

	public String getAccdate() {
		return accdate;
	}

	public void setAccdate(String accdate) {
		this.accdate = accdate;
	}

	public String getStdate() {
		return stdate;
	}

	public void setStdate(String stdate) {
		this.stdate = stdate;
	}

	public String getEndate() {
		return endate;
	}

	public void setEndate(String endate) {
		this.endate = endate;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getNeedRepaySmallest() {
		return needRepaySmallest;
	}

	public void setNeedRepaySmallest(String needRepaySmallest) {
		this.needRepaySmallest = needRepaySmallest;
	}

}
