/*
 * Mutable bean of five strings (custName, custSurName, credNo, custNo, cardSeq) with plain getters
 * and setters; nothing is combined, trimmed or validated, so custName and custSurName stay
 * separate exactly as set.
 */
package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 非货币开户请求信息Bean
 */
public class CountryOpenCardCriteria extends BaseBean implements Serializable{
	
	/**
	 * Fixed at 1L so serialized instances remain readable after field changes.
	 */
	private static final long serialVersionUID = 1L;
	
	private String custName;
	private String custSurName;
	private String credNo;
	private String custNo;
	private String cardSeq;
	
	public String getCustName() {
		return custName;
	}
	public void setCustName(String custName) {
		this.custName = custName;
	}
	public String getCustSurName() {
		return custSurName;
	}
	public void setCustSurName(String custSurName) {
		this.custSurName = custSurName;
	}
	public String getCredNo() {
		return credNo;
	}
	public void setCredNo(String credNo) {
		this.credNo = credNo;
	}
	public String getCustNo() {
		return custNo;
	}
	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}
	public String getCardSeq() {
		return cardSeq;
	}
	public void setCardSeq(String cardSeq) {
		this.cardSeq = cardSeq;
	}
	
}
