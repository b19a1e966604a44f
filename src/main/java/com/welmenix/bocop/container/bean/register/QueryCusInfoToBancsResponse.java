/*
 * Holds ten customer fields returned by a customer-info query and turns them into a CardCusInfo on
 * request. The setters and getters only store and return strings. getCardCusInfo is where the data
 * leaves this class: it copies each field into a new object and adds a card type derived from its
 * argument. Callers therefore fill this response first and call getCardCusInfo afterwards, since
 * fields that are still null are copied as null.
 */
package com.welmenix.bocop.container.bean.register;

import com.welmenix.bocop.container.bean.contractcard.CardCusInfo;
import com.welmenix.bocop.container.utils.CardUtils;

public class QueryCusInfoToBancsResponse {

	private String cusid;
	private String custype;
	private String cussontype;
	private String passtype;
	private String passno;
	private String firstname;
	private String lastname;
	private String national;
	private String sex;
	private String mobleno;

	public void setCusid(String cusid) {
		this.cusid = cusid;
	}

	public String getCusid() {
		return cusid;
	}

	public void setCustype(String custype) {
		this.custype = custype;
	}

	public String getCustype() {
		return custype;
	}

	public void setCussontype(String cussontype) {
		this.cussontype = cussontype;
	}

	public String getCussontype() {
		return cussontype;
	}

	public void setPasstype(String passtype) {
		this.passtype = passtype;
	}

	public String getPasstype() {
		return passtype;
	}

	public void setPassno(String passno) {
		this.passno = passno;
	}

	public String getPassno() {
		return passno;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public String getFirstname() {
		return firstname;
	}

	public void setLastname(String lastname) {
		this.lastname = lastname;
	}

	public String getLastname() {
		return lastname;
	}

	public void setNational(String national) {
		this.national = national;
	}

	public String getNational() {
		return national;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getSex() {
		return sex;
	}

	public void setMobleno(String mobleno) {
		this.mobleno = mobleno;
	}

	public String getMobleno() {
		return mobleno;
	}

	/**
	 * Creates a fresh CardCusInfo on every call, so two calls give two separate objects, and
	 * changing one leaves this response untouched. The card type is not stored here: it comes from
	 * CardUtils.getCardType applied to the argument, and the other ten setters copy this object's
	 * fields one to one.
	 */
	public CardCusInfo getCardCusInfo(String cardType) {
		CardCusInfo cardCusInfo = new CardCusInfo();
		cardCusInfo.setCardtype(CardUtils.getCardType(cardType));
		cardCusInfo.setCusid(this.cusid);
		cardCusInfo.setCussontype(this.cussontype);
		cardCusInfo.setCustype(this.custype);
		cardCusInfo.setFirstname(this.firstname);
		cardCusInfo.setLastname(this.lastname);
		cardCusInfo.setMobleno(this.mobleno);
		cardCusInfo.setNational(this.national);
		cardCusInfo.setPassno(this.passno);
		cardCusInfo.setPasstype(this.passtype);
		cardCusInfo.setSex(this.sex);
		return cardCusInfo;
	}
}
