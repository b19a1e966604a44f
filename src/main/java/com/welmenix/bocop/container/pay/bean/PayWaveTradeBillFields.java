/*
 * Serializable record of one transfer bill. It keeps both parties' user ids, card numbers, card
 * check data, names and phones, together with the amount, start and end times, state and a few
 * extra text fields. Every value is held as a String exactly as set, so amounts and dates are
 * never parsed or checked here.
 */
package com.welmenix.bocop.container.pay.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * The class is only a holder: each getter returns its field unchanged and each setter overwrites
 * it, with no copying or validation.
 */
public class PayWaveTradeBillFields  extends BaseBean implements Serializable{


	/**
	 * 码上转账交易账单Model类
	 */
	private static final long serialVersionUID = 20000L;
	private String id;/*交易流水号*/
	private String payUsrId;/*付款方用户id*/
	private String payAccount;/*付款方银行卡号*/
	private String payLmtamt;/*付款方卡校验信息*/
	private String payRealName;/*付款人姓名*/
	private String payPhone;/*付款人电话*/
	private String incomeUsrId;/*收款方用户id*/
	private String incomeAccount;/*收款方银行卡号*/
	private String incomeLmtamt;/*收款方卡校验信息*/
	private String incomeRealName;/*收款人姓名*/
	private String incomePhone;/*收款人电话*/
	/**
	 * money stays text, so any arithmetic on it needs parsing by the caller, and a null or
	 * malformed value passes through untouched.
	 */
	private String money;/*转账金额*/
	/**
	 * originateDate and overDate are plain strings, so their format is whatever the sender
	 * supplies, and no order between them is enforced.
	 */
	private String originateDate;/*转账开始时间*/
	private String overDate;/*转账结束时间*/
	private String state;/*转账状态*/
	/**
	 * msg, sys and type start as empty strings, so their getters return "" rather than null until
	 * set; every other field starts as null.
	 */
	private String msg = "";
	private String sys = "";
	private String type = "";
	/**
	 * trantype starts as null until setTrantype is called, unlike the three fields above it.
	 */
	private String trantype;
	
	

	public String getTrantype() {
		return trantype;
	}
	public void setTrantype(String trantype) {
		this.trantype = trantype;
	}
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
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public String getSys() {
		return sys;
	}
	public void setSys(String sys) {
		this.sys = sys;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	
}
