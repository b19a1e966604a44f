/*
 * Gathers the order, seller, amount, channel and callback fields of an ezlink payment request as
 * strings. Callers fill it through setters and read it through getters, and nothing here
 * validates, converts or cross-checks the values, so formats such as the yyyyMMdd trade date must
 * already be right when set. Only uid_param has a default; every other field is null until set.
 * Compared with OrderEzToPadCriteria it adds trsAmt, sellVcpNo and sellVcpName and has no payType.
 */
package com.welmenix.bocop.base.bean.qr;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * ezlink精确支付
 */
public class OrderEzDTOCriteria extends BaseBean {
	/**
	 * The only preset field. A bean built without calling setUid_param still carries "buyVcpNo"
	 * here, while all other fields stay null.
	 */
	private String uid_param = "buyVcpNo";//参数名，ezlink表示为buyVcpNo
	private String flowid;//流水号
	private String systemFlag;//系统标识：IPAD
	private String channelFlag;//渠道标识：手机银行：cellbank-android,手机银行ipad版本：cellbank-ipad,网上银行：netbank
	private String orderNo;//原支付流水号
	private String orderMemo;//订单描述
	private String payCardType;//支付卡类型TWO:双币卡
	private String userid_uid;//端点终端的服务端客户号，来源于端点服务端登陆状态查询接口
	private String sellVcpNo;//二维码编码
	private String sellVcpName;//商户名称
	private String tranDate;//交易日期yyyyMMdd
	private String merType;//商户类型:见常量类，ALIPAY表示支付宝
	/**
	 * The amount is kept as text, so no parsing, rounding or range check happens in this bean, and
	 * an empty or malformed value passes through unchanged.
	 */
	private String trsAmt;//交易金额
	private String ccy;//币种
	private String orderDeadtime;//扫码时间yyyyMMddhhmm
	/**
	 * Both callback addresses are stored exactly as given; nothing here checks or encodes them.
	 */
	private String webNUrl;//同步
	private String bgNUrl;//异步
	private String termnos;//浮动后终端号
	
	
	
	public String getFlowid() {
		return flowid;
	}
	public void setFlowid(String flowid) {
		this.flowid = flowid;
	}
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
	/**
	 * Replaces the "buyVcpNo" default. Passing null leaves the parameter name null for any later
	 * reader of getUid_param.
	 */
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
