/*
 * Serializable holder for one entry of the first list, mixing general info fields with
 * card-related string fields and two int fields.
 */
package com.welmenix.bocop.container.bean.first;

import java.io.Serializable;

public class FirstListInfo implements Serializable {

	/**
	 * Fixed at 1L, so changing the fields without changing it can break the reading of older
	 * serialized forms.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The String fields start as empty strings, so their getters return "" rather than null unless
	 * a caller sets null.
	 */
	private String infoType="";
	private String infoDetail="";
	/**
	 * Defaults to 0, and the setter accepts any int without checking it.
	 */
	private int itemType=0;
	/**
	 * Holds an int and has no initializer, so it defaults to 0.
	 */
	private int iconUrl;
	private String creditCardNo="";
	private String creditCardLmt="";
	private String repaysmallest ="";	
	private String deposittotal ="";	
	private String repaydate="";	
	
	
	public String getInfoType() {
		return infoType;
	}
	public int getIconUrl() {
		return iconUrl;
	}
	public void setIconUrl(int iconUrl) {
		this.iconUrl = iconUrl;
	}
	public void setInfoType(String infoType) {
		this.infoType = infoType;
	}
	public String getInfoDetail() {
		return infoDetail;
	}
	public void setInfoDetail(String infoDetail) {
		this.infoDetail = infoDetail;
	}
	public int getItemType() {
		return itemType;
	}
	public void setItemType(int itemType) {
		this.itemType = itemType;
	}
	
	public String getCreditCardNo() {
		return creditCardNo;
	}
	public void setCreditCardNo(String creditCardNo) {
		this.creditCardNo = creditCardNo;
	}
	public String getCreditCardLmt() {
		return creditCardLmt;
	}
	public void setCreditCardLmt(String creditCardLmt) {
		this.creditCardLmt = creditCardLmt;
	}
	public String getRepaysmallest() {
		return repaysmallest;
	}
	public void setRepaysmallest(String repaysmallest) {
		this.repaysmallest = repaysmallest;
	}
	public String getDeposittotal() {
		return deposittotal;
	}
	public void setDeposittotal(String deposittotal) {
		this.deposittotal = deposittotal;
	}
	public String getRepaydate() {
		return repaydate;
	}
	public void setRepaydate(String repaydate) {
		this.repaydate = repaydate;
	}
	
	
}
