/*
 * Serializable pair of a realname string and a CardInfo object, each read and replaced through its
 * own getter and setter.
 */
package com.welmenix.bocop.container.bean.cardinfo;

import java.io.Serializable;

public class DefaultCardInfo implements Serializable{
	private static final long serialVersionUID = 1L;	
	private String realname = "";
	/**
	 * cardinfo starts null, so a caller must check it before use.
	 */
	private CardInfo cardinfo = null;
	public String getRealname() {
		return realname;
	}
	public void setRealname(String realname) {
		this.realname = realname;
	}
	public CardInfo getCardinfo() {
		return cardinfo;
	}
	public void setCardinfo(CardInfo cardinfo) {
		this.cardinfo = cardinfo;
	}
}
