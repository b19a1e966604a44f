/*
 * Carries the inputs of a transfer-limit query as eleven String fields with plain accessors, each
 * null until set. Three of the concepts come in outgoing and incoming pairs: customer type, true
 * customer and account type. Each side of a pair must be filled through its own setter.
 */
package com.welmenix.bocop.container.trans.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 转账限额查询请求参数域封装
 */
public class TransQueryLimitCriteria extends BaseBean implements Serializable {

	/**
	 * Fixed at 1L; changing it breaks deserialization of instances serialized before the change.
	 */
	private static final long serialVersionUID = 1L;

	public TransQueryLimitCriteria() {
		super();
	}

	/**
	 * No field is checked against a set of codes; any string, including null, is accepted and
	 * stored.
	 */
	private String channelFlag;// 渠道标志
	private String custNo; // 客户号
	private String custType; // 客户类型
	private String systemFlag; // 系统标志
	private String tranType; // 交易标志
	/**
	 * Paired with inCustType below. The two are independent, so setting the outgoing side leaves
	 * the incoming side null.
	 */
	private String outCustType; // 转出账户客户类型
	private String inCustType; // 转入方客户类型
	private String outTrueCust; // 转出账户真实客户
	private String inTrueCust; // 转入方真实客户
	/**
	 * Same pairing as the customer types: outAcctType and inAcctType are set separately and
	 * neither is copied from the other.
	 */
	private String outAcctType; // 转出帐号账号类型
	private String inAcctType; // 转入账号类型

	public String getCustType() {
		return custType;
	}

	/**
	 * custType is separate from outCustType and inCustType; none of the three is derived from
	 * another.
	 */
	public void setCustType(String custType) {
		this.custType = custType;
	}

	public String getCustNo() {
		return custNo;
	}

	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}

	public String getTranType() {
		return tranType;
	}

	public void setTranType(String tranType) {
		this.tranType = tranType;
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

}
