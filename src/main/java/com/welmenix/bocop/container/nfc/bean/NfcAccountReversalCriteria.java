/*
 * Request bean for reversing an earmarking or spending transaction on a debit or credit card
 * through the all-channel service: thirteen strings, each starting as "". Its fields match
 * NfcAccountEarmarkingCriteria except that boardamt takes the place of trsfamt, so a caller can
 * fill most of the reversal from the values of the original request. Nothing is checked or
 * converted; amounts, card data and codes are passed on exactly as set.
 */
package com.welmenix.bocop.container.nfc.bean;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 电子钱包全渠道  借/贷记卡  冲正请求实体类
 *
 */
public class NfcAccountReversalCriteria extends BaseBean {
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
	 * 主账号币种
	 */
	private String currency = "";
	/**
	 * 主账号交易序列号
	 */
	private String apptrcno = "";
	/**
	 * 消费或圈提冲正金额
	 */
	private String boardamt = "";
	/**
	 * IC卡数据
	 */
	private String icdata = "";
	/**
	 * 原交易代码
	 */
	private String origdtcode = "";

	/**
	 * Getters return the stored strings unchanged; a field that was never set reads as "".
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
	 * Same raw card content as in the earmarking request; this class does not fill it in from a
	 * card.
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

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getApptrcno() {
		return apptrcno;
	}

	public void setApptrcno(String apptrcno) {
		this.apptrcno = apptrcno;
	}

	/**
	 * The reversal amount is an unvalidated string; nothing checks it against the original amount.
	 */
	public String getBoardamt() {
		return boardamt;
	}

	public void setBoardamt(String boardamt) {
		this.boardamt = boardamt;
	}

	public String getIcdata() {
		return icdata;
	}

	public void setIcdata(String icdata) {
		this.icdata = icdata;
	}

	/**
	 * Stored as given; nothing here checks it against tracode or a known list of codes.
	 */
	public String getOrigdtcode() {
		return origdtcode;
	}

	public void setOrigdtcode(String origdtcode) {
		this.origdtcode = origdtcode;
	}

}
