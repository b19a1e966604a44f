/*
 * Mutable bean of eleven string fields, many shared by name with AddNewCardCriteria and
 * RegUserCardCriteria. Values go in through setters and come out unchanged through getters, with
 * no checks.
 */
package com.welmenix.bocop.container.bean.cardinfo;

public class SendChitCriteria{
	/**
	 * Fields start as a single space with two exceptions: cardpurp starts as "02", as in
	 * AddNewCardCriteria, and cusid starts as an empty string, as in RegUserCardCriteria.
	 */
	private String userid = " ";
	private String cusname = " ";
	private String cardno = " ";
	private String idtype = " ";
	private String idno = " ";
	private String cardpurp = "02";	
	private String carothname = " ";
	/**
	 * checkmsg and msgflag are independent strings; nothing in this class sets one from the other
	 * or from mobleno.
	 */
	private String checkmsg = " ";
	private String mobleno = " ";
	private String msgflag = " ";
	
	private String cusid="";
	
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getCusname() {
		return cusname;
	}
	public void setCusname(String cusname) {
		this.cusname = cusname;
	}
	public String getCardno() {
		return cardno;
	}
	public void setCardno(String cardno) {
		this.cardno = cardno;
	}
	public String getIdtype() {
		return idtype;
	}
	public void setIdtype(String idtype) {
		this.idtype = idtype;
	}
	public String getIdno() {
		return idno;
	}
	public void setIdno(String idno) {
		this.idno = idno;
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
	public String getCheckmsg() {
		return checkmsg;
	}
	public void setCheckmsg(String checkmsg) {
		this.checkmsg = checkmsg;
	}
	public String getMobleno() {
		return mobleno;
	}
	public void setMobleno(String mobleno) {
		this.mobleno = mobleno;
	}
	public String getMsgflag() {
		return msgflag;
	}
	public void setMsgflag(String msgflag) {
		this.msgflag = msgflag;
	}
	public String getCusid() {
		return cusid;
	}
	public void setCusid(String cusid) {
		this.cusid = cusid;
	}

	
}
