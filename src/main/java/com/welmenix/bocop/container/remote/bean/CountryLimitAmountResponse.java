/*
 * Mutable bean of seventeen string fields: custNo, acctType, tranType, tradeAmt, systemFlag and
 * channelFlag, the per and tol groups (perDanbi, perDays, perMonths, tolDays, tolMonths), and
 * out/in pairs of customer and account types. Every value, numeric-looking ones included, is held
 * as a String and passed through unchanged by its getter/setter pair, so any arithmetic on
 * tradeAmt or the per and tol values needs the caller to parse them first. Unset fields are null;
 * it extends BaseBean and is Serializable with no declared serialVersionUID.
 */
package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 非货币交易限额Bean
 */
public class CountryLimitAmountResponse extends BaseBean implements Serializable{

	private String custNo;
	private String acctType;
	private String tranType;
	/**
	 * Stored as text: an amount such as "1000.50" stays exactly that string, with no rounding or
	 * number-format conversion done here.
	 */
	private String tradeAmt;
	private String systemFlag;
	private String channelFlag;
	/**
	 * perDanbi, perDays and perMonths form one group and tolDays and tolMonths another; each is a
	 * separate string with no cross-check, so, for example, a perDays value larger than tolDays is
	 * kept as set.
	 */
	private String perDanbi;
	private String perDays;
	private String perMonths;
	private String tolDays;
	private String tolMonths;
	private String outCustType;
	/**
	 * The out and in fields mirror each other field for field (outCustType/inCustType,
	 * outTrueCust/inTrueCust, outAcctType/inAcctType), each set independently.
	 */
	private String inCustType;
	private String outTrueCust;
	private String inTrueCust;
	private String outAcctType;
	private String inAcctType;
	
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
