/*
 * Serializable bean holding the account side of a transfer: source and target card numbers with
 * their sequence numbers, currency, amount, purpose, validity date, device and client fields and a
 * message id. Every field is a String read and written through plain accessors with no checks, so
 * callers must supply amounts and dates already formatted. QrcodeTransferCriteria carries one
 * instance as its account part.
 */
package com.welmenix.bocop.base.bean.trans;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class AccountDTOEntity extends BaseBean implements Serializable{

	/**
	 * Fixed serial version, so Java serialization treats instances as compatible even after fields
	 * change, as long as this value stays the same.
	 */
	private static final long serialVersionUID = 1L;
	
	private String tranType;//设备型号
	/**
	 * Defaults to "vcp", so an instance passed on without calling setSystemFlag still carries a
	 * system flag; setting null clears it.
	 */
	private String systemFlag="vcp";//系统标识 
	private String clientId;//设备唯一标识
	private String outCardNo;//转出账号 
	private String outCardSeq;//转出账号序号 
	private String inCardNo;//转入账号
	private String inCardSeq;//转入账号序号
	private String ccy;//交易币种
	/**
	 * The amount is kept as text, so no parsing, rounding or range check happens here; its format
	 * is whatever the caller set.
	 */
	private String trsAmt;//交易金额
	private String trsSubType;//转账用途 
	private String validDate;//有效期
	/**
	 * Defaults to "1"; like systemFlag, it changes only through an explicit setter call.
	 */
	private String channelFlag="1";//终端标识 
	private String systemUuid;//报文号 
	
	public void setInCardNo(String inCardNo) {
		this.inCardNo = inCardNo;
	}
	public void setCcy(String ccy) {
		this.ccy = ccy;
	}
	public void setOutCardSeq(String outCardSeq) {
		this.outCardSeq = outCardSeq;
	}
	public void setSystemFlag(String systemFlag) {
		this.systemFlag = systemFlag;
	}
	public void setValidDate(String validDate) {
		this.validDate = validDate;
	}
	public void setChannelFlag(String channelFlag) {
		this.channelFlag = channelFlag;
	}
	public void setTrsSubType(String trsSubType) {
		this.trsSubType = trsSubType;
	}
	public void setSystemUuid(String systemUuid) {
		this.systemUuid = systemUuid;
	}
	public void setTrsAmt(String trsAmt) {
		this.trsAmt = trsAmt;
	}
	public void setInCardSeq(String inCardSeq) {
		this.inCardSeq = inCardSeq;
	}
	public void setOutCardNo(String outCardNo) {
		this.outCardNo = outCardNo;
	}
	public String getInCardNo() {
		return inCardNo;
	}
	public String getCcy() {
		return ccy;
	}
	public String getOutCardSeq() {
		return outCardSeq;
	}
	public String getSystemFlag() {
		return systemFlag;
	}
	public String getValidDate() {
		return validDate;
	}
	public String getChannelFlag() {
		return channelFlag;
	}
	public String getTrsSubType() {
		return trsSubType;
	}
	public String getSystemUuid() {
		return systemUuid;
	}
	public String getTrsAmt() {
		return trsAmt;
	}
	public String getInCardSeq() {
		return inCardSeq;
	}
	public String getOutCardNo() {
		return outCardNo;
	}
	public String getClientId() {
		return clientId;
	}
	public void setClientId(String clientId) {
		this.clientId = clientId;
	}
	public String getTranType() {
		return tranType;
	}
	public void setTranType(String tranType) {
		this.tranType = tranType;
	}
	
}
