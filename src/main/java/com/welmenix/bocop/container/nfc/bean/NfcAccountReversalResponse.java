/*
 * Response bean for a reversal: twelve strings covering both card numbers, the reversed amount and
 * its currency, the original and new platform serial numbers, the backend date and time, the
 * sequence numbers and IC card data. Every field starts as "", so a field the response leaves out
 * reads as empty. The original serial number (oricpstrno) and the new one (icpstrno) are separate
 * fields, and nothing in this class links or compares them.
 */
package com.welmenix.bocop.container.nfc.bean;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 电子钱包全渠道  借/贷记卡   圈存/消费冲正响应实体类
 *
 */
public class NfcAccountReversalResponse extends BaseBean {

	/**
	 * IC卡号
	 */
	private String iccarno = "";
	/**
	 * 卡号
	 */
	private String actcarno = "";
	/**
	 * 冲正金额（消费、圈存）
	 */
	private String washamt = "";
	/**
	 * 币种
	 */
	private String currency = "";
	/**
	 * 原IC卡平台交易串号
	 */
	private String oricpstrno = "";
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
	 * 行外系统交易序列号
	 */
	private String outtrno = "";
	/**
	 * IC卡数据
	 */
	private String icdata = "";
	/**
	 * 系统序列号
	 */
	private String serinum = "";

	/**
	 * Each getter returns the stored value unchanged, with no masking or formatting.
	 */
	public String getIccarno() {
		return iccarno;
	}

	public void setIccarno(String iccarno) {
		this.iccarno = iccarno;
	}

	public String getActcarno() {
		return actcarno;
	}

	public void setActcarno(String actcarno) {
		this.actcarno = actcarno;
	}

	/**
	 * The reversed amount is a raw string, and nothing checks it against the request's boardamt.
	 */
	public String getWashamt() {
		return washamt;
	}

	public void setWashamt(String washamt) {
		this.washamt = washamt;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	/**
	 * Set separately from icpstrno, and setting one leaves the other unchanged.
	 */
	public String getOricpstrno() {
		return oricpstrno;
	}

	public void setOricpstrno(String oricpstrno) {
		this.oricpstrno = oricpstrno;
	}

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

	public String getIcdata() {
		return icdata;
	}

	public void setIcdata(String icdata) {
		this.icdata = icdata;
	}

	/**
	 * Kept as its own field; nothing copies it from the request's serinum.
	 */
	public String getSerinum() {
		return serinum;
	}

	public void setSerinum(String serinum) {
		this.serinum = serinum;
	}

}
