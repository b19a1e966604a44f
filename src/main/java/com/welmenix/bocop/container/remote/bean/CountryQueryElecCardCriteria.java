/*
 * Request bean for the electronic card query, holding a customer number and an auth terminal code.
 */
package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class CountryQueryElecCardCriteria extends BaseBean implements Serializable {
	private String custNo;
	/**
	 * Starts as "01" rather than null, so that value goes out unless a caller overwrites it.
	 * Calling the setter with null clears it.
	 */
	private String  authTerminal = "01";
	public String getCustNo() {
		return custNo;
	}
	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}
	public String getAuthTerminal() {
		return authTerminal;
	}
	public void setAuthTerminal(String authTerminal) {
		this.authTerminal = authTerminal;
	}
}
