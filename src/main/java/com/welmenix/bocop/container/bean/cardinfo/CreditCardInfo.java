/*
 * Serializable per-card credit summary that extends BaseResponse and adds cardno, lmtamt and the
 * repayment and balance figures as strings set and read through accessors. It repeats several
 * field names of CreditCardDetailFastpayResponse, but nothing in this class copies values between
 * the two.
 */
package com.welmenix.bocop.container.bean.cardinfo;

import com.welmenix.bocop.container.core.bean.BaseResponse;

import java.io.Serializable;

public class CreditCardInfo extends BaseResponse implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * cardno, lmtamt, repaysmallest, repaydate and thisbalance start as empty strings, while
	 * needRepayment, needRepaySmallest and depositToal start null, so callers must handle both an
	 * empty amount and a null one.
	 */
	private String cardno = "";
	private String lmtamt = "";
	private String repaysmallest = "";
	private String repaydate = "";
	private String thisbalance = "";

	private String needRepayment;// 本期应还
	private String needRepaySmallest; // 本期最小应还金额(最少还款额)
    
	
	private String depositToal;// 余额
	
	public String getDepositToal() {
		return depositToal;
	}

	public void setDepositToal(String depositToal) {
		this.depositToal = depositToal;
	}

	public String getCardno() {
		return cardno;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public String getLmtamt() {
		return lmtamt;
	}

	public void setLmtamt(String lmtamt) {
		this.lmtamt = lmtamt;
	}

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

	public String getNeedRepaySmallest() {
		return needRepaySmallest;
	}

	public void setNeedRepaySmallest(String needRepaySmallest) {
		this.needRepaySmallest = needRepaySmallest;
	}
	
}
