package com.welmenix.bocop.container.nfc.bean;

public class NfcUserCardCriteria {
	private String userid;
	private String cardno;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getCardno() {
		return cardno;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}
}
