/*
 * Record of one transfer: card number, transaction time, amount, transaction serial number, payee
 * card and status, all Strings.
 */
package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class CountryTransferInfo extends BaseBean implements Serializable {
 	private String cardNo ;//'卡号' 
 	/**
 	 * The time is a String, so its format is whatever the source provides. Nothing here parses it
 	 * or orders records by it.
 	 */
 	private String	trsDate;//'交易时间'
 	private	String  amount;//'交易金额'
 	private String	vcpTrsSeq;//'交易流水号'
 	private String cardIn;//'收款方账号，绑定卡'
 	/**
 	 * The status is free text, and no set of allowed values is enforced.
 	 */
 	private String stat;//'交易状态'
	public String getCardNo() {
		return cardNo;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public String getTrsDate() {
		return trsDate;
	}
	public void setTrsDate(String trsDate) {
		this.trsDate = trsDate;
	}
	public String getAumout() {
		return amount;
	}
	public void setAumout(String amount) {
		this.amount = amount;
	}
	public String getVcpTrsSeq() {
		return vcpTrsSeq;
	}
	public void setVcpTrsSeq(String vcpTrsSeq) {
		this.vcpTrsSeq = vcpTrsSeq;
	}
	public String getCardIn() {
		return cardIn;
	}
	public void setCardIn(String cardIn) {
		this.cardIn = cardIn;
	}
	public String getStat() {
		return stat;
	}
	public void setStat(String stat) {
		this.stat = stat;
	}
	 

}
