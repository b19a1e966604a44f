package com.welmenix.bocop.container.trans.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * All fields are strings with no default. A new instance returns null from every getter until set,
 * even though each field is marked required.
 */
public class LimitAmount extends BaseBean implements Serializable{

	/**
	 * 限额DTO
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * custNo	string	必填
	 * @required	true
	 */
	private String custNo;
	/**
	 * acctType	string	必填
	 * @required	true
	 */
	private String acctType;
	/**
	 * tranType	string	必填
	 * @required	true
	 */
	private String tranType;
	/**
	 * tradeAmt	string	必填
	 * @required	true
	 */
	private String tradeAmt;
	/**
	 * systemFlag	string	必填
	 * @required	true
	 */
	private String systemFlag;
	/**
	 * channelFlag	string	必填
	 * @required	true
	 */
	private String channelFlag;
	/**
	 * perDanbi	string	必填
	 * @required	true
	 */
	private String perDanbi;
	/**
	 * perDays	string	必填
	 * @required	true
	 */
	private String perDays;
	/**
	 * perMonths	string	必填
	 * @required	true
	 */
	private String perMonths;
	/**
	 * tolDays	string	必填
	 * @required	true
	 */
	private String tolDays;
	/**
	 * tolMonths	string	必填
	 * @required	true
	 */
	private String tolMonths;
	/**
	 * outCustType	string	必填
	 * @required	true
	 */
	private String outCustType;
	/**
	 * inCustType	string	必填
	 * @required	true
	 */
	private String inCustType;
	/**
	 * outTrueCust	string	必填
	 * @required	true
	 */
	private String outTrueCust;
	/**
	 * inTrueCust	string	必填
	 * @required	true
	 */
	private String inTrueCust;
	/**
	 * outAcctType	string	必填
	 * @required	true
	 */
	private String outAcctType;
	/**
	 * inAcctType	string	必填
	 * @required	true
	 */
	private String inAcctType;
	
	
	
	/**
	 * systemFlag and channelFlag here are separate from the fields of the same name in AccountDTO.
	 * Setting one bean leaves the other untouched.
	 */
	public String getCustNo() {
		return custNo;
	}
	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}
	public String getAcctType() {
		return acctType;
	}
	public void setAcctType(String acctType) {
		this.acctType = acctType;
	}
	public String getTranType() {
		return tranType;
	}
	public void setTranType(String tranType) {
		this.tranType = tranType;
	}
	/**
	 * Kept as a string, so no parsing or rounding happens here.
	 */
	public String getTradeAmt() {
		return tradeAmt;
	}
	public void setTradeAmt(String tradeAmt) {
		this.tradeAmt = tradeAmt;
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
	/**
	 * perDanbi, perDays, perMonths, tolDays and tolMonths are independent slots. No ordering or
	 * relation between them is checked in this bean.
	 */
	public String getPerDanbi() {
		return perDanbi;
	}
	public void setPerDanbi(String perDanbi) {
		this.perDanbi = perDanbi;
	}
	public String getPerDays() {
		return perDays;
	}
	public void setPerDays(String perDays) {
		this.perDays = perDays;
	}
	public String getPerMonths() {
		return perMonths;
	}
	public void setPerMonths(String perMonths) {
		this.perMonths = perMonths;
	}
	public String getTolDays() {
		return tolDays;
	}
	public void setTolDays(String tolDays) {
		this.tolDays = tolDays;
	}
	public String getTolMonths() {
		return tolMonths;
	}
	public void setTolMonths(String tolMonths) {
		this.tolMonths = tolMonths;
	}
	/**
	 * The out and in fields are independent. Setting one side leaves its counterpart null.
	 */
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
