/*
 * Holds one transaction's detail fields as plain strings, each with a getter and setter and no
 * validation or conversion. WavePayCriteria carries an instance of it as its accountDTO.
 */
package com.welmenix.bocop.container.wave.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 轻松付交易详情对象
 * 
 *
 */
public class WaveAccount  extends BaseBean implements Serializable{

	/**
	 * Fixed serialization version. Java deserialization rejects streams written under a different
	 * value, so changing it breaks reading of instances serialized before the change.
	 */
	private static final long serialVersionUID = 1L;
	private String systemUuid;
	private String systemFlag;
	private String channelFlag;
	private String trsSubType;
	/**
	 * Card number and sequence form a pair for the out side, and the same pair appears for the in
	 * side below. Each value is stored exactly as given.
	 */
	private String outCardNo;
	private String outCardSeq;
	private String inCardNo;
	private String inCardSeq;
	/**
	 * The amount is kept as text, so any format or precision rule is left to the code that fills
	 * or reads it.
	 */
	private String trsAmt;
	private String ccy;
	private String validDate;
	private String clientId;
	
	public String getSystemUuid() {
		return systemUuid;
	}
	public void setSystemUuid(String systemUuid) {
		this.systemUuid = systemUuid;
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
	public String getTrsSubType() {
		return trsSubType;
	}
	public void setTrsSubType(String trsSubType) {
		this.trsSubType = trsSubType;
	}
	public String getOutCardNo() {
		return outCardNo;
	}
	public void setOutCardNo(String outCardNo) {
		this.outCardNo = outCardNo;
	}
	public String getOutCardSeq() {
		return outCardSeq;
	}
	public void setOutCardSeq(String outCardSeq) {
		this.outCardSeq = outCardSeq;
	}
	public String getInCardNo() {
		return inCardNo;
	}
	public void setInCardNo(String inCardNo) {
		this.inCardNo = inCardNo;
	}
	public String getInCardSeq() {
		return inCardSeq;
	}
	public void setInCardSeq(String inCardSeq) {
		this.inCardSeq = inCardSeq;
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
	public String getValidDate() {
		return validDate;
	}
	public void setValidDate(String validDate) {
		this.validDate = validDate;
	}
	public String getClientId() {
		return clientId;
	}
	public void setClientId(String clientId) {
		this.clientId = clientId;
	}
	
	
}
