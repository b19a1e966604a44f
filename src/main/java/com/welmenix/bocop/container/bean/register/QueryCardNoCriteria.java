/*
 * Carries two strings, userid and accrem, for a card-number query; both pass through their getters
 * and setters unchanged and are null until set.
 */
package com.welmenix.bocop.container.bean.register;

public class QueryCardNoCriteria {

	private String userid;
	private String accrem;

	public String getAccrem() {
		return accrem;
	}

	public void setAccrem(String accrem) {
		this.accrem = accrem;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

}
