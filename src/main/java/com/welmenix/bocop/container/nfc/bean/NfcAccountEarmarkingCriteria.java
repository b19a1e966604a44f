/*
 * Request bean for confirming an earmarking posting: thirteen string fields, each starting as "",
 * with a getter and setter for each. Most field names are the same as in
 * NfcAccountReversalCriteria; this class has trsfamt where that class has boardamt, and the order
 * differs. All amounts, dates and card data are stored as strings, with no parsing, padding or
 * range checks, so callers must supply them in the format the receiving service expects.
 */
package com.welmenix.bocop.container.nfc.bean;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 电子钱包钱包转账入账确认请求实体类
 */
public class NfcAccountEarmarkingCriteria extends BaseBean {
	/**
	 * 交易类别
	 */
	private String tracode = "";
	/**
	 * IC卡号
	 */
	private String iccarno = "";
	/**
	 * IC卡序列号
	 */
	private String serinum = "";
	/**
	 * 借/贷记卡Section45内容数据
	 */
	private String balance = "";
	/**
	 * 借/贷记卡Sfi21内容数据
	 */
	private String balachight = "";
	/**
	 * 借/贷记卡Sfi16内容数据
	 */
	private String limitamt = "";
	/**
	 * 借/贷记卡Section48内容数据
	 */
	private String cardate = "";
	/**
	 * 交易金额
	 */
	private String trsfamt = "";
	/**
	 * 主账号币种
	 */
	private String currency = "";
	/**
	 * IC卡数据
	 */
	private String icdata = "";
	/**
	 * 主账号交易序列号
	 */
	private String apptrcno = "";
	/**
	 * 交易代码
	 */
	private String origdtcode = "";

	/**
	 * Each getter returns the stored string as it is; unset fields give "" and fields set to null
	 * give null.
	 */
	public String getTracode() {
		return tracode;
	}

	public void setTracode(String tracode) {
		this.tracode = tracode;
	}

	public String getIccarno() {
		return iccarno;
	}

	public void setIccarno(String iccarno) {
		this.iccarno = iccarno;
	}

	public String getSerinum() {
		return serinum;
	}

	public void setSerinum(String serinum) {
		this.serinum = serinum;
	}

	/**
	 * Holds whatever string the caller sets; nothing here builds it from card reads or checks its
	 * format.
	 */
	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getBalachight() {
		return balachight;
	}

	public void setBalachight(String balachight) {
		this.balachight = balachight;
	}

	public String getLimitamt() {
		return limitamt;
	}

	public void setLimitamt(String limitamt) {
		this.limitamt = limitamt;
	}

	public String getCardate() {
		return cardate;
	}

	public void setCardate(String cardate) {
		this.cardate = cardate;
	}

	/**
	 * The amount is an unvalidated string: this class does not check for negative or non-numeric
	 * values, or apply a scale.
	 */
	public String getTrsfamt() {
		return trsfamt;
	}

	public void setTrsfamt(String trsfamt) {
		this.trsfamt = trsfamt;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getIcdata() {
		return icdata;
	}

	public void setIcdata(String icdata) {
		this.icdata = icdata;
	}

	/**
	 * Stored as given; nothing links it to the serial numbers in the response bean.
	 */
	public String getApptrcno() {
		return apptrcno;
	}

	public void setApptrcno(String apptrcno) {
		this.apptrcno = apptrcno;
	}

	/**
	 * Kept as a plain string with no check against tracode.
	 */
	public String getOrigdtcode() {
		return origdtcode;
	}

	public void setOrigdtcode(String origdtcode) {
		this.origdtcode = origdtcode;
	}

}
