/*
 * Holds an electronic cash payment request as plain strings: payee name and account, payment time,
 * merchant number, transaction serial, paying account, amount, check code, balance and transaction
 * type. Each value is null until set, and nothing here parses or validates it, so amounts and
 * timestamps keep whatever text format the caller uses.
 */
package com.welmenix.bocop.base.bean;

/**
 * 电子现金支付请求信息
 * 
 */
public class DuoLaBaoPayCriteria extends BaseBean {
	/**
	 * 报文信息
	 */
	private String	incomerealname;		// 入账账户名(收款人)
	private String	incomeuserid;		// 入账账号(收款账号)
	/**
	 * Kept as a string; no conversion to or from a timestamp happens here.
	 */
	private String	originatedate;		// 支付时间(时间戳)
	private String	padid;				// 商户号
	private String	orderid;			// 交易流水
	private String	payuserid;			// 出账账号
	/**
	 * The amount stays text, so no rounding or scale is applied; callers choose its decimal
	 * format.
	 */
	private String	money;				// 交易金额
	private String	chkcode;			// 校验码
	private String	etokenval;			// 电子现金余额
	private String	trantype;			// 交易类型
	private String	maginc;

	public String getIncomerealname() {
		return incomerealname;
	}

	public void setIncomerealname(String incomerealname) {
		this.incomerealname = incomerealname;
	}

	public String getIncomeuserid() {
		return incomeuserid;
	}

	public void setIncomeuserid(String incomeuserid) {
		this.incomeuserid = incomeuserid;
	}

	public String getOriginatedate() {
		return originatedate;
	}

	public void setOriginatedate(String originatedate) {
		this.originatedate = originatedate;
	}

	public String getPadid() {
		return padid;
	}

	public void setPadid(String padid) {
		this.padid = padid;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getPayuserid() {
		return payuserid;
	}

	public void setPayuserid(String payuserid) {
		this.payuserid = payuserid;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getChkcode() {
		return chkcode;
	}

	public void setChkcode(String chkcode) {
		this.chkcode = chkcode;
	}

	public String getEtokenval() {
		return etokenval;
	}

	public void setEtokenval(String etokenval) {
		this.etokenval = etokenval;
	}

	public String getTrantype() {
		return trantype;
	}

	public void setTrantype(String trantype) {
		this.trantype = trantype;
	}





}
