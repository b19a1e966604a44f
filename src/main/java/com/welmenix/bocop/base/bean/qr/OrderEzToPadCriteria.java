/*
 * Collects the order, channel, merchant-type and callback fields of an ezlink receivable payment
 * request as strings, filled through setters and read through getters with no checks between them.
 * Unlike OrderEzDTOCriteria it carries no trade amount or seller QR code, and it adds payType.
 * Only uid_param is preset; every other field is null until set. Format notes such as yyyyMMdd
 * describe what callers must supply; nothing here enforces them.
 */
package com.welmenix.bocop.base.bean.qr;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * ezlink应收支付
 */
public class OrderEzToPadCriteria extends BaseBean {
	/**
	 * The only field with a default. It keeps "buyVcpNo" unless setUid_param overwrites it.
	 */
	private String uid_param = "buyVcpNo";//参数名，ezlink固定值
	private String flowid;//流水号
	private String systemFlag;//系统标识：IPAD
	private String channelFlag;//渠道标识：手机银行：cellbank-android,手机银行ipad版本：cellbank-ipad,网上银行：netbank
	private String orderNo;//订单号
	private String orderMemo;//订单描述
	private String payCardType;//支付卡类型
	private String userid_uid;//端点终端的服务端客户号，来源于端点服务端登陆状态查询接口
	private String tranDate;//交易日期yyyyMMdd
	private String merType;//商户类型:见常量类，ALIPAY表示支付宝
	private String ccy;//币种
	private String orderDeadtime;//扫码时间yyyyMMddhhmm
	private String webNUrl;//同步
	private String bgNUrl;//异步
	/**
	 * payType and merType are separate strings that may both name ALIPAY, and the bean does
	 * nothing to keep them consistent.
	 */
	private String payType;//支付类型：提供见常量类，ALIPAY - 支付宝
	private String termnos;//终端号
	
	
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
	 * Overwrites the preset parameter name. A null argument is stored as given.
	 */
	public void setUid_param(String uid_param) {
		this.uid_param = uid_param;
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
	public String getPayType() {
		return payType;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public String getTermnos() {
		return termnos;
	}
	public void setTermnos(String termnos) {
		this.termnos = termnos;
	}
	
	
	
}
