/*
 * Request bean of string fields for adding a new card; a new instance starts filled with
 * placeholder values, and callers overwrite the ones they need through the setters.
 */
package com.welmenix.bocop.container.pay.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class PayAddNewCardCriteria extends BaseBean implements Serializable { 

	private String userid;
	private String mobleno;
	private String cardno;
	private String cardpurp;
	private String carothname;
	private String msgflag;
	private String chkcode;
	
	/**
	 * Every field starts as a single space rather than null, so an unset field still goes out as a
	 * non-null value; cardpurp alone starts as "02".
	 */
	public PayAddNewCardCriteria() {
		userid = " ";
		mobleno = " ";
		cardno = " ";
		cardpurp = "02";
		carothname = " ";
		msgflag  = " ";
		chkcode = " ";
		
	}
	public String getUserid() {
		return userid;
	}
	/**
	 * The setters store whatever they are given, including null, which replaces the single-space
	 * default.
	 */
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
