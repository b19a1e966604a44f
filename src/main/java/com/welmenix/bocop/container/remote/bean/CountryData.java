/*
 * Holds three strings whose field names are capitalized (CardPwd, CardPwd_RC, RS), while bean
 * introspection derives the property names cardPwd, cardPwd_RC and rs from the accessors.
 */
package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class CountryData  extends BaseBean implements Serializable  {

	private String CardPwd;
	private String CardPwd_RC;
	private String RS;
	public String getCardPwd() {
		return CardPwd;
	}
	public void setCardPwd(String cardPwd) {
		CardPwd = cardPwd;
	}
	public String getCardPwd_RC() {
		return CardPwd_RC;
	}
	public void setCardPwd_RC(String cardPwdRc) {
		CardPwd_RC = cardPwdRc;
	}
	public String getRs() {
		return RS;
	}
	public void setRs(String rs) {
		RS = rs;
	}
	
}
