/*
 * Response bean for an earmarking posting: sixteen strings covering the card, product and card
 * kind, card validity, balances and amounts, currency, fee, backend date and time, several
 * sequence numbers and IC card data. Each field starts as "", so a response that leaves a field
 * out still reads as empty rather than null unless null was set explicitly. Nothing is parsed or
 * converted here: amounts stay as strings, and any display formatting is done elsewhere.
 */
package com.welmenix.bocop.container.nfc.bean;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 电子钱包入账确认响应实体类
 */
public class NfcAccountEarmarkingResponse extends BaseBean {

	/**
	 * 卡号
	 */
	private String actcarno = "";
	/**
	 * 产品类型
	 */
	private String prodctyp = "";
	/**
	 * 卡种
	 */
	private String cartyp = "";
	/**
	 * IC卡号
	 */
	private String iccarno = "";
	/**
	 * 借/贷记卡卡片有效期
	 */
	private String cardate = "";
	/**
	 * 卡余额
	 */
	private String balance = "";
	/**
	 * 卡不可加值金额（临时）
	 */
	private String nonaddmt = "";
	/**
	 * 圈存或交易金额
	 */
	private String addamt = "";
	/**
	 * 币种
	 */
	private String currency = "";
	/**
	 * 手续费
	 */
	private String fee = "";
	/**
	 * 交易后台日期
	 */
	private String trandate = "";
	/**
	 * 交易后台时间
	 */
	private String trantime = "";
	/**
	 * 主账号交易序列号
	 */
	private String tracno = "";
	/**
	 * IC卡平台交易串号
	 */
	private String icpstrno = "";
	/**
	 * 行外系统交易序列号，交易流水号
	 */
	private String outtrno = "";
	/**
	 * IC卡数据
	 */
	private String icdata = "";

	/**
	 * Getters return exactly what was set; there is no masking or formatting.
	 */
	public String getActcarno() {
		return actcarno;
	}

	public void setActcarno(String actcarno) {
		this.actcarno = actcarno;
	}

	public String getProdctyp() {
		return prodctyp;
	}

	public void setProdctyp(String prodctyp) {
		this.prodctyp = prodctyp;
	}

	public String getCartyp() {
		return cartyp;
	}

	public void setCartyp(String cartyp) {
		this.cartyp = cartyp;
	}

	public String getIccarno() {
		return iccarno;
	}

	public void setIccarno(String iccarno) {
		this.iccarno = iccarno;
	}

	public String getCardate() {
		return cardate;
	}

	public void setCardate(String cardate) {
		this.cardate = cardate;
	}

	/**
	 * The balance is a raw string; a display layer would need something like AmountFormatter to
	 * show it in yuan.
	 */
	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getNonaddmt() {
		return nonaddmt;
	}

	public void setNonaddmt(String nonaddmt) {
		this.nonaddmt = nonaddmt;
	}

	/**
	 * Stored separately from balance; nothing here checks that the two amounts agree.
	 */
	public String getAddamt() {
		return addamt;
	}

	public void setAddamt(String addamt) {
		this.addamt = addamt;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	/**
	 * The fee is kept apart from addamt and is not subtracted from or added to it in this class.
	 */
	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	/**
	 * The date and time are separate strings; a caller that wants one timestamp has to join and
	 * parse them.
	 */
	public String getTrandate() {
		return trandate;
	}

	public void setTrandate(String trandate) {
		this.trandate = trandate;
	}

	public String getTrantime() {
		return trantime;
	}

	public void setTrantime(String trantime) {
		this.trantime = trantime;
	}

	/**
	 * tracno, icpstrno and outtrno are three independent identifiers; setting one never changes
	 * another.
	 */
	public String getTracno() {
		return tracno;
	}

	public void setTracno(String tracno) {
		this.tracno = tracno;
	}

	public String getIcpstrno() {
		return icpstrno;
	}

	public void setIcpstrno(String icpstrno) {
		this.icpstrno = icpstrno;
	}

	public String getOuttrno() {
		return outtrno;
	}

	public void setOuttrno(String outtrno) {
		this.outtrno = outtrno;
	}

	/**
	 * The IC card data comes back as a single raw string; nothing here splits it into parts.
	 */
	public String getIcdata() {
		return icdata;
	}

	public void setIcdata(String icdata) {
		this.icdata = icdata;
	}

}
