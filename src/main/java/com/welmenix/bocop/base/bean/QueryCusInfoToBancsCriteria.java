/*
 * Holds a card number and a card state string as request fields, both null until set.
 */
package com.welmenix.bocop.base.bean;

public class QueryCusInfoToBancsCriteria extends BaseBean {
	private String cardno;
	private String cardsta;
	public void setCardno(String cardno) {
		this.cardno = cardno;
	}
	public String getCardno() {
		return cardno;
	}
	public void setCardsta(String cardsta) {
		this.cardsta = cardsta;
	}
	public String getCardsta() {
		return cardsta;
	}
	
	
}
