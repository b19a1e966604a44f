/*
 * Holds the outcome of a QR-code payment: status, order and QR sequence numbers, buyer and seller
 * accounts, amount, currency, verification type, auth code and a customer flow id. It also has
 * three time strings, tranDate, trsDate and trsTime, which are stored separately, so nothing keeps
 * them in agreement. flowid starts as an empty string while every other field starts null.
 */
package com.welmenix.bocop.base.bean.qr;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 一码付付款
 */
public class PayDTOResponse extends BaseBean{
	/**
	 * The status is a raw string, and this bean defines no set of allowed values for it.
	 */
	private String stat;
	private String tranDate;
	private String orderNo;//原支付流水号
	private String vcpTrsSeq;//二维码产生流水号
	private String buyVcpNo;//买方账号
	private String sellVcpNo;//卖方账号
	/**
	 * Both times are kept as text in the noted formats rather than as date objects, so callers
	 * parse them themselves.
	 */
	private String trsTime;//接收时间yyyy-mm-dd hh:mm:ss
	private String trsDate;//接收时间 yyyy-mm-dd
	private String trsAmt;//交易金额
	private String ccy;//币种
	private String verifyType;//验证类型
	private String authCode;//二维码
	/**
	 * Presetting "" means getFlowid returns an empty string rather than null, unless setFlowid is
	 * later given null.
	 */
	private String flowid="";//客户流水号

	

	public String getFlowid() {
		return flowid;
	}
	public void setFlowid(String flowid) {
		this.flowid = flowid;
	}
	public String getTranDate() {
		return tranDate;
	}
	public void setTranDate(String tranDate) {
		this.tranDate = tranDate;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public String getVcpTrsSeq() {
		return vcpTrsSeq;
	}
	public void setVcpTrsSeq(String vcpTrsSeq) {
		this.vcpTrsSeq = vcpTrsSeq;
	}
	public String getBuyVcpNo() {
		return buyVcpNo;
	}
	public void setBuyVcpNo(String buyVcpNo) {
		this.buyVcpNo = buyVcpNo;
	}
	public String getSellVcpNo() {
		return sellVcpNo;
	}
	public void setSellVcpNo(String sellVcpNo) {
		this.sellVcpNo = sellVcpNo;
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
	public String getStat() {
		return stat;
	}
	public void setStat(String stat) {
		this.stat = stat;
	}
	public String getVerifyType() {
		return verifyType;
	}
	public void setVerifyType(String verifyType) {
		this.verifyType = verifyType;
	}
	public String getTrsTime() {
		return trsTime;
	}
	public void setTrsTime(String trsTime) {
		this.trsTime = trsTime;
	}
	public String getTrsDate() {
		return trsDate;
	}
	public void setTrsDate(String trsDate) {
		this.trsDate = trsDate;
	}
	public String getAuthCode() {
		return authCode;
	}
	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}
	 
	

	
}
