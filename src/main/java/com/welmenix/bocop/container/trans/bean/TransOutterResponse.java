/*
 * Holds an out-of-bank transfer reply with plain accessors: two fee strings, three sequence
 * numbers, a posting date, a reference number and a nested response object. Values are stored
 * exactly as given. The 8–16 digit rule documented for txnSeq is the caller's to keep, since
 * setTxnSeq accepts any string.
 */
package com.welmenix.bocop.container.trans.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 行外转账响应信息
 */
public class TransOutterResponse extends BaseBean implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * 付款银行与营运网络机构的代理费用
	 */
	private String malfee;
	/**
	 * 营运网络收取发报行与收报行之间的清算费用
	 */
	private String tracfee;
	/**
	 * 外联平台的流水号，这个要跟平台系统交易流水号一致。
	 */
	private String rtnSeq;
	/**
	 * 交易结果的服务的响应域
	 */
	private ServiceResponseInfo serviceResponse;
	/**
	 * 8-16位数字字符，转帐的发送方在发出转帐交易时自行编制，二个方面：1、保证发送方的唯一；2、保证发送方不同时间的唯一
	 */
	private String txnSeq;
	/**
	 * 跨行转帐登记簿的登记主机流水号
	 */
	private String retSeq;
	/**
	 * 帐务记账日期
	 */
	private String eryDate;
	/**
	 * 外联平台登记流水号，请以外联平台登记簿为准
	 */
	private String refNum;
	
	public String getRefNum() {
		return refNum;
	}
	public void setRefNum(String refNum) {
		this.refNum = refNum;
	}
	public void setMalfee(String malfee) {
		this.malfee = malfee;
	}
	public void setTracfee(String tracfee) {
		this.tracfee = tracfee;
	}
	/**
	 * rtnSeq and retSeq are different fields with near-identical names, both String, so swapping
	 * their setters compiles without any warning.
	 */
	public void setRtnSeq(String rtnSeq) {
		this.rtnSeq = rtnSeq;
	}
	/**
	 * ServiceResponseInfo is a non-static inner class. A value for this setter must be created
	 * through an existing TransOutterResponse, e.g. outer.new ServiceResponseInfo(), and it keeps
	 * a reference to that outer object.
	 */
	public void setServiceResponse(ServiceResponseInfo serviceResponse) {
		this.serviceResponse = serviceResponse;
	}
	public void setTxnSeq(String txnSeq) {
		this.txnSeq = txnSeq;
	}
	public void setRetSeq(String retSeq) {
		this.retSeq = retSeq;
	}
	public void setEryDate(String eryDate) {
		this.eryDate = eryDate;
	}
	public String getMalfee() {
		return malfee;
	}
	public String getTracfee() {
		return tracfee;
	}
	public String getRtnSeq() {
		return rtnSeq;
	}
	public ServiceResponseInfo getServiceResponse() {
		return serviceResponse;
	}
	public String getTxnSeq() {
		return txnSeq;
	}
	public String getRetSeq() {
		return retSeq;
	}
	public String getEryDate() {
		return eryDate;
	}
	/**
	 * 交易结果的服务的响应域
	 *
	 */
	public class ServiceResponseInfo{
	}
}
