/*
 * Holds the request fields used to look up a transaction's verification method.
 */
package com.welmenix.bocop.base.bean;

/**
 * 
 * 交易的验证方式类
 */
public class QuickpassAuthtypeCriteria extends BaseBean {
	private String custNo;
	
	/**
	 * Preset to "1" and returned as is unless setChannelFlag replaces it; every field except this
	 * one and systemFlag starts null.
	 */
	private String channelFlag				= "1";
	
	/**
	 * The amount is kept as text, without parsing.
	 */
	private String tranAmt;
	
	/**
	 * Preset to "vcp"; setSystemFlag overrides it.
	 */
	private String systemFlag				= "vcp";

	private String trsType;
	
	private String busType;		
	
	
	public String getCustNo() {
		return custNo;
	}

	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}

	public String getChannelFlag() {
		return channelFlag;
	}

	public void setChannelFlag(String channelFlag) {
		this.channelFlag = channelFlag;
	}

	public String getTranAmt() {
		return tranAmt;
	}

	public void setTranAmt(String tranAmt) {
		this.tranAmt = tranAmt;
	}

	public String getSystemFlag() {
		return systemFlag;
	}

	public void setSystemFlag(String systemFlag) {
		this.systemFlag = systemFlag;
	}

	public String getTrsType() {
		return trsType;
	}

	public void setTrsType(String trsType) {
		this.trsType = trsType;
	}

	public String getBusType() {
		return busType;
	}

	public void setBusType(String busType) {
		this.busType = busType;
	}

	
	
}
