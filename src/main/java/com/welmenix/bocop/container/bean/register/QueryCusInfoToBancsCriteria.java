/*
 * Carries a card number and cardsta as strings for a customer-info query, each stored and returned
 * unchanged and null until set.
 */
package com.welmenix.bocop.container.bean.register;

public class QueryCusInfoToBancsCriteria {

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
