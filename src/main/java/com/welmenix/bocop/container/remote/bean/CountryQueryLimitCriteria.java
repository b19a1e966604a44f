/*
 * Request bean for a limit query, describing the customer and the transaction whose limit is asked
 * for. It holds the transaction type, system and channel flags, and, for both payer and payee, the
 * customer type, whether they are the bank's own customer, and the account type. All eleven fields
 * are Strings that start null. The defaults named in the inline notes are not applied here, so a
 * caller must set every field it wants sent.
 */
package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class CountryQueryLimitCriteria extends BaseBean  implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * The customer number is stored unchanged, and no check ties it to the other fields.
	 */
	private String custNo;//merchantNo
	private String custType;//05
	/**
	 * Transaction codes are plain Strings, so an unknown code is stored without complaint.
	 */
	private String tranType;//消费,AC1000,充值AC2000,取现AC3000
	private String systemFlag;// BOCOP
	private String channelFlag;//渠道——01：APP， 02：WEB， 03：PHONE
	/**
	 * The out* fields describe the payer and the in* fields the payee. The two groups are set
	 * independently, and nothing keeps them consistent.
	 */
	private String outCustType;//付款人客户类型，对私和对公，默认对私
	private String inCustType;//收款人客户类型，对私和对公，默认对私
	private String outTrueCust;//付款人是否本行客户
	private String inTrueCust;//收款人是否本行客户
	private String outAcctType;//付款账户类型，卡/账户等
	private String inAcctType;//收款账户类型,卡/账户等
	public String getCustNo() {
		return custNo;
	}
	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}
	public String getCustType() {
		return custType;
	}
	public void setCustType(String custType) {
		this.custType = custType;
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
