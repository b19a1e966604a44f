package com.welmenix.bocop.container.trans.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 卡转账（境内实时转账）请求参数
 */
public class TransCommonCriteria extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userid;//用户id
	private String lmtamtout;//转出卡序号
	private String cardnumin;//转入卡号
	private String amount;//金额
	private String currency;//币种
	private String username;//收款人姓名
	private String trantype;//交易类型：8 借记卡，10 信用卡

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setLmtamtout(String lmtamtout) {
		this.lmtamtout = lmtamtout;
	}

	public void setCardnumin(String cardnumin) {
		this.cardnumin = cardnumin;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setTrantype(String trantype) {
		this.trantype = trantype;
	}
}
