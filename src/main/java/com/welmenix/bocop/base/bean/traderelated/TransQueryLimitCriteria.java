/*
 * Input for a transfer limit query: the customer number and type, the customer types, account
 * types and real customer numbers for the outgoing and incoming sides, the transaction type, and
 * the system and channel flags. Unlike WalletAccountInfo, systemFlag and channelFlag have no
 * defaults here and stay null until set. The accessors are plain and do no validation, so any
 * required-field checks are left to the caller.
 */
package com.welmenix.bocop.base.bean.traderelated;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class TransQueryLimitCriteria extends BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String custNo;
	private String custType;//客户类型
	private String outCustType;//转出客户类型
	private String inCustType;//转入客户类型
	private String outAcctType;//转出账户类型
	private String inAcctType;//转入账户类型
	private String tranType;   //交易类型
	private String outTrueCust;//转出真实客户号
	private String inTrueCust;//转入真实客户号
	private String systemFlag; //系统标识
	/**
	 * The note says only the first character of the channel flag is used, but this class stores
	 * the full string as given.
	 */
	private String channelFlag; //渠道标识（接第一位）
	

	public String getTranType() {
		return tranType;
	}

	public void setTranType(String tranType) {
		this.tranType = tranType;
	}

	public String getCustType() {
		return custType;
	}

	public void setCustType(String custType) {
		this.custType = custType;
	}

	public String getOutCustType() {
		return outCustType;
	}

	public void setOutCustType(String outCustType) {
		this.outCustType = outCustType;
	}

	public String getInCustType() {
		return inCustType;
	}

	public void setInCustType(String inCustType) {
		this.inCustType = inCustType;
	}

	public String getOutTrueCust() {
		return outTrueCust;
	}

	public void setOutTrueCust(String outTrueCust) {
		this.outTrueCust = outTrueCust;
	}

	public String getInTrueCust() {
		return inTrueCust;
	}

	public void setInTrueCust(String inTrueCust) {
		this.inTrueCust = inTrueCust;
	}

	public String getOutAcctType() {
		return outAcctType;
	}

	public void setOutAcctType(String outAcctType) {
		this.outAcctType = outAcctType;
	}

	public String getInAcctType() {
		return inAcctType;
	}

	public void setInAcctType(String inAcctType) {
		this.inAcctType = inAcctType;
	}

	public String getCustNo() {
		return custNo;
	}

	public void setCustNo(String custNo) {
		this.custNo = custNo;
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
}
