/*
 * Serializable pairing of a real name with one CardInfo; the name starts empty and the card starts
 * null, so callers check getCardinfo for null before use.
 */
package com.welmenix.bocop.base.bean.cardinfo;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class DefaultCardInfo extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String realname="";
	private CardInfo cardinfo=null;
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
