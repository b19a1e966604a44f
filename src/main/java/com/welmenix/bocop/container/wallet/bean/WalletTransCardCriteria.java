package com.welmenix.bocop.container.wallet.bean;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 同名账户转账请求参数
 */
public class WalletTransCardCriteria extends BaseBean {

	private String userid;
	private String lmtamtout;
	private String lmtamtin;
	private String amount;
	private String currency;
	private String expdate;
	private String trantype;
	private String payaccount;
	private String incomeaccount;

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setLmtamtout(String lmtamtout) {
		this.lmtamtout = lmtamtout;
	}

	public void setLmtamtin(String lmtamtin) {
		this.lmtamtin = lmtamtin;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setExpdate(String expdate) {
		this.expdate = expdate;
	}

	public void setTrantype(String trantype) {
		this.trantype = trantype;
	}

	public void setPayaccount(String payaccount) {
		this.payaccount = payaccount;
	}

	public void setIncomeaccount(String incomeaccount) {
		this.incomeaccount = incomeaccount;
	}
}
