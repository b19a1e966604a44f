/*
 * Collects the fields of a QR order request as seventeen strings, from orderNo and orderMemo
 * through to termnos, systemFlag and channelFlag. Every field starts null except uid_param, which
 * starts as the text "buyVcpNo" until a setter replaces it. Callers fill fields through setters in
 * any order; nothing here requires one field before another or checks a value.
 */
package com.welmenix.bocop.container.pay.bean.qr;

import com.welmenix.bocop.base.bean.BaseBean;

public class PayOrderEzDTOCriteria extends BaseBean {

	private String orderNo;
	private String orderMemo;
	private String payCardType;
	private String userid_uid;
	/**
	 * This default is the name of another field, buyVcpNo, held as a plain string; setUid_param
	 * can overwrite it, and passing null leaves it null rather than restoring the default.
	 */
	private String uid_param = "buyVcpNo";
	private String sellVcpNo; //商户号等
	private String sellVcpName;
	private String tranDate;
	private String merType;
	/**
	 * trsAmt and ccy are separate strings, so nothing here ties an amount to a currency or checks
	 * its format.
	 */
	private String trsAmt;
	private String ccy;
	/**
	 * Stored as text with no date parsing, so its format is whatever the caller sets.
	 */
	private String orderDeadtime;
	private String webNUrl;
	private String bgNUrl;
	private String termnos;
	private String systemFlag;
	private String channelFlag;
	
	
	
	public String getSystemFlag() {
		return systemFlag;
	}
	public void setSystemFlag(String systemFlag) {
		this.systemFlag = systemFlag;
	}
	public String getChannelFlag() {
		return channelFlag;
	}
	public void setChannelFlag(String channelFlag) {
		this.channelFlag = channelFlag;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public String getOrderMemo() {
		return orderMemo;
	}
	public void setOrderMemo(String orderMemo) {
		this.orderMemo = orderMemo;
	}
	public String getPayCardType() {
		return payCardType;
	}
	public void setPayCardType(String payCardType) {
		this.payCardType = payCardType;
	}
	public String getUserid_uid() {
		return userid_uid;
	}
	public void setUserid_uid(String userid_uid) {
		this.userid_uid = userid_uid;
	}
	public String getUid_param() {
		return uid_param;
	}
	public void setUid_param(String uid_param) {
		this.uid_param = uid_param;
	}
	public String getSellVcpNo() {
		return sellVcpNo;
	}
	public void setSellVcpNo(String sellVcpNo) {
		this.sellVcpNo = sellVcpNo;
	}
	public String getSellVcpName() {
		return sellVcpName;
	}
	public void setSellVcpName(String sellVcpName) {
		this.sellVcpName = sellVcpName;
	}
	public String getTranDate() {
		return tranDate;
	}
	public void setTranDate(String tranDate) {
		this.tranDate = tranDate;
	}
	public String getMerType() {
		return merType;
	}
	public void setMerType(String merType) {
		this.merType = merType;
	}
	public String getTrsAmt() {
		return trsAmt;
	}
	public void setTrsAmt(String trsAmt) {
		this.trsAmt = trsAmt;
	}
	public String getCcy() {
		return ccy;
	}
	public void setCcy(String ccy) {
		this.ccy = ccy;
	}
	public String getOrderDeadtime() {
		return orderDeadtime;
	}
	public void setOrderDeadtime(String orderDeadtime) {
		this.orderDeadtime = orderDeadtime;
	}
	public String getWebNUrl() {
		return webNUrl;
	}
	public void setWebNUrl(String webNUrl) {
		this.webNUrl = webNUrl;
	}
	public String getBgNUrl() {
		return bgNUrl;
	}
	public void setBgNUrl(String bgNUrl) {
		this.bgNUrl = bgNUrl;
	}
	public String getTermnos() {
		return termnos;
	}
	public void setTermnos(String termnos) {
		this.termnos = termnos;
	}
	
	
}
