/*
 * Holds the customer details returned by a customer lookup as ten strings and can copy them into a
 * card customer info object. getCardCusInfo is the only method that hands the fields on in bulk;
 * the card number given to it is used only to derive a card type code.
 */
package com.welmenix.bocop.base.bean;

import com.welmenix.bocop.base.bean.cardinfo.CardCusInfoResponse;
import com.welmenix.bocop.base.widget.CardNumberFormatter;

import java.io.Serializable;

public class QueryCusInfoToBancsResponse extends BaseBean implements Serializable{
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
	 * Builds a new object on every call, copying all ten customer fields and setting the card type
	 * from CardNumberFormatter.cardTypeCode(cardno). The card number itself is not stored in the
	 * result, and setters called on this response later do not change copies already made.
	 */
	public CardCusInfoResponse getCardCusInfo(String cardno) {
		CardCusInfoResponse cusinfo = new CardCusInfoResponse();
		cusinfo.setCardtype(CardNumberFormatter.cardTypeCode(cardno));
		cusinfo.setCusid(cusid);
		cusinfo.setCussontype(cussontype);
		cusinfo.setCustype(custype);
		cusinfo.setFirstname(firstname);
		cusinfo.setLastname(lastname);
		cusinfo.setMobleno(mobleno);
		cusinfo.setNational(national);
		cusinfo.setPassno(passno);
		cusinfo.setPasstype(passtype);
		cusinfo.setSex(sex);
		return cusinfo;
	}
	

}
