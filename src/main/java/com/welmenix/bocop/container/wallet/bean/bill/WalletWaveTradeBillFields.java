/*
 * Serializable record of one wallet bill entry, carrying payer and payee details, amount, start
 * and end dates, state, type, channel and a flow id, all held as strings. WalletBillDetailFragment
 * receives it as a fragment argument under the key "billdetail_field" and reads it only through
 * the getters. That fragment parses some fields, so their text format matters even though every
 * field is a String.
 */
package com.welmenix.bocop.container.wallet.bean.bill;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class WalletWaveTradeBillFields extends BaseBean implements Serializable {
	
	/**
	 * A fixed serialVersionUID keeps instances passed through a Bundle readable after field edits,
	 * as long as the value is left unchanged.
	 */
	private static final long serialVersionUID = 20000L;

	/**
	 * Shown as the flow number on the bill detail screen.
	 */
	private String id;//流水号
	private String payUsrId;//付款用户ID
	/**
	 * The detail screen shows only the last four characters of an account longer than five
	 * characters, next to the masked payer name.
	 */
	private String payAccount;//付款账户
	private String payLmtamt;//付款限额
	private String payRealName;//付款全名
	private String payPhone;//付款手机号
	private String incomeUsrId;//收款用户ID
	private String incomeAccount;//收款账户
	private String incomeLmtamt;//收款限额
	private String incomeRealName;//收款全名
	private String incomePhone;	//收款手机
	/**
	 * The detail screen calls Double.valueOf on this and multiplies by 100, so it must be a
	 * decimal number in yuan, for example "12.5"; null or non-numeric text throws there.
	 */
	private String money;//交易金额
	/**
	 * This end date, not originateDate, is the date shown on the detail screen.
	 */
	private String overDate;//交易结束日期
	private String originateDate;//交易开始日期
	private String state;//交易状态
	/**
	 * Starts as "" rather than null, so reading it without setting it gives an empty string.
	 */
	private String type="";//App内交易类型
	/**
	 * Holds a whole number from "0" to "10" for a named channel, where other numbers show as
	 * "other". Blank shows as "other" too. Non-blank text that is not an integer makes
	 * Integer.parseInt throw on the detail screen. The value "9", together with a non-empty
	 * vgsFlowId, makes the transfer-result query button visible.
	 */
	private String trantype;//交易渠道
	/**
	 * Starts as "" rather than null. When non-empty it is sent as the reference number of the
	 * transfer-result query.
	 */
	private String vgsFlowId="";
	private String ifshop;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPayUsrId() {
		return payUsrId;
	}

	public void setPayUsrId(String payUsrId) {
		this.payUsrId = payUsrId;
	}

	public String getPayAccount() {
		return payAccount;
	}

	public void setPayAccount(String payAccount) {
		this.payAccount = payAccount;
	}

	public String getPayLmtamt() {
		return payLmtamt;
	}

	public void setPayLmtamt(String payLmtamt) {
		this.payLmtamt = payLmtamt;
	}

	public String getPayRealName() {
		return payRealName;
	}

	public void setPayRealName(String payRealName) {
		this.payRealName = payRealName;
	}

	public String getPayPhone() {
		return payPhone;
	}

	public void setPayPhone(String payPhone) {
		this.payPhone = payPhone;
	}

	public String getIncomeUsrId() {
		return incomeUsrId;
	}

	public void setIncomeUsrId(String incomeUsrId) {
		this.incomeUsrId = incomeUsrId;
	}

	public String getIncomeAccount() {
		return incomeAccount;
	}

	public void setIncomeAccount(String incomeAccount) {
		this.incomeAccount = incomeAccount;
	}

	public String getIncomeLmtamt() {
		return incomeLmtamt;
	}

	public void setIncomeLmtamt(String incomeLmtamt) {
		this.incomeLmtamt = incomeLmtamt;
	}

	public String getIncomeRealName() {
		return incomeRealName;
	}

	public void setIncomeRealName(String incomeRealName) {
		this.incomeRealName = incomeRealName;
	}

	public String getIncomePhone() {
		return incomePhone;
	}

	public void setIncomePhone(String incomePhone) {
		this.incomePhone = incomePhone;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getOriginateDate() {
		return originateDate;
	}

	public void setOriginateDate(String originateDate) {
		this.originateDate = originateDate;
	}

	public String getOverDate() {
		return overDate;
	}

	public void setOverDate(String overDate) {
		this.overDate = overDate;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTrantype() {
		return trantype;
	}

	public void setTrantype(String trantype) {
		this.trantype = trantype;
	}

	public String getVgsFlowId() {
		return vgsFlowId;
	}

	public void setVgsFlowId(String vgsFlowId) {
		this.vgsFlowId = vgsFlowId;
	}

	public String getIfshop() {
		return ifshop;
	}

	public void setIfshop(String ifshop) {
		this.ifshop = ifshop;
	}
}
