/*
 * Holds the account side of a wallet self-transfer request: the outgoing and incoming card numbers
 * and card sequence numbers, the amount and currency, a validity date, the local client id, and
 * the transaction identifiers. Every value is a string behind a plain getter and setter, so
 * whatever fills or reads the bean does any format or numeric checking. WalletSelfTransferCriteria
 * carries it alongside the user and guarantee parts.
 */
package com.welmenix.bocop.base.bean.selftransfer;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class WalletAccountInfo extends BaseBean implements Serializable {

	private static final long serialVersionUID = -7081201850521687264L;
	// 交易流水号
	private String systemUuid;
	// 系统标识，默认为vcp
	private String systemFlag = "vcp";
	// 渠道标识
	private String channelFlag = "1";// 默认值为1
	// 交易子类型
	private String trsSubType;
	// 转出本行卡号：
	private String outCardNo;
	// 转出本行卡序号：
	private String outCardSeq;
	// 转入本行卡号：
	private String inCardNo;
	// 转入本行卡序号：
	private String inCardSeq;
	// 交易金额
	private String trsAmt;
	// 交易币种
	private String ccy;
	// 有效期
	private String validDate;
	// 客户号：（本地客户号）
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
