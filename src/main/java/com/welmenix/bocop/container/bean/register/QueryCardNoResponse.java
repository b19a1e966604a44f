/*
 * Returns a card number and an org id as plain strings, each null until its setter is called;
 * nothing here validates or formats them.
 */
package com.welmenix.bocop.container.bean.register;

public class QueryCardNoResponse {

	//卡号
	private String cardno;
	//机构号
	private String orgid;

	public String getCardno() {
		return cardno;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public String getOrgid() {
		return orgid;
	}

	public void setOrgid(String orgid) {
		this.orgid = orgid;
	}

}
