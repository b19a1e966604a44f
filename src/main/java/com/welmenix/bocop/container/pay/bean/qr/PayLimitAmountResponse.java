/*
 * Holds seven limit values as strings in two groups: perYears, perMonths, perDays and perDanbi,
 * and tolYears, tolMonths and tolDays. The accessors only store and return text; no parsing or
 * cross-check between fields happens here.
 */
package com.welmenix.bocop.container.pay.bean.qr;

import com.welmenix.bocop.base.bean.BaseBean;

public class PayLimitAmountResponse extends BaseBean {

	private String perYears;
	private String perMonths;
	private String perDays;
	/**
	 * perDanbi has no tol counterpart, so the per group has four fields and the tol group three.
	 */
	private String perDanbi;
	private String tolYears;
	private String tolMonths;
	private String tolDays;
	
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
	public String getPerYears() {
		return perYears;
	}
	public void setPerYears(String perYears) {
		this.perYears = perYears;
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
	public String getTolYears() {
		return tolYears;
	}
	public void setTolYears(String tolYears) {
		this.tolYears = tolYears;
	}
	
	
	
}
