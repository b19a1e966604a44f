/*
 * Carries the input for adding a card as a plain mutable bean: callers fill the fields through
 * setters and read them back through getters, and nothing is validated or derived.
 */
package com.welmenix.bocop.container.bean.cardinfo;

import java.io.Serializable;

public class AddNewCardCriteria implements Serializable{
	/**
	 * Every string field except cardpurp starts as a single space, so a getter returns a non-null
	 * value unless a setter was handed null.
	 */
	private String userid = " ";
	private String mobleno = " ";
	private String cardno = " ";
	/**
	 * cardpurp starts as "02" rather than a space, so a caller that never sets it still reads back
	 * that value.
	 */
	private String cardpurp = "02";	
	private String carothname = " ";	
	private String msgflag = " ";
	private String chkcode = " ";
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getMobleno() {
		return mobleno;
	}
	public void setMobleno(String mobleno) {
		this.mobleno = mobleno;
	}
	public String getCardno() {
		return cardno;
	}
	public void setCardno(String cardno) {
		this.cardno = cardno;
	}
	public String getCardpurp() {
		return cardpurp;
	}
	public void setCardpurp(String cardpurp) {
		this.cardpurp = cardpurp;
	}
	public String getCarothname() {
		return carothname;
	}
	public void setCarothname(String carothname) {
		this.carothname = carothname;
	}
	public String getMsgflag() {
		return msgflag;
	}
	public void setMsgflag(String msgflag) {
		this.msgflag = msgflag;
	}
	public String getChkcode() {
		return chkcode;
	}
	public void setChkcode(String chkcode) {
		this.chkcode = chkcode;
	}
	
}
