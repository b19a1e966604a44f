/*
 * Holds the target-account details a payer receives, incomename, incomeaccount and lmtamtin, each
 * stored and returned unchanged as a string.
 */
package com.welmenix.bocop.container.pay.bean.aa;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 
 * 付款方接收收到的目标账户信息
 * */
public class PayAaTargetInfoResponse extends BaseBean implements Serializable{
	private static final long serialVersionUID = 1L;
	private String incomename;
	private String incomeaccount;
	/**
	 * Kept as text; nothing here parses it or compares it with any amount.
	 */
	private String lmtamtin;

	
	public String getIncomename() {
		return incomename;
	}
	public void setIncomename(String incomename) {
		this.incomename = incomename;
	}
	public String getIncomeaccount() {
		return incomeaccount;
	}
	public void setIncomeaccount(String incomeaccount) {
		this.incomeaccount = incomeaccount;
	}
	public String getLmtamtin() {
		return lmtamtin;
	}
	public void setLmtamtin(String lmtamtin) {
		this.lmtamtin = lmtamtin;
	}


}
