/*
 * SMS template bean naming a template type and a transaction type, with three positional variable
 * slots. All are Strings that start null.
 */
package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class CountrySmsTemplete extends BaseBean  implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String smsTempType;
	private  String smsTransType;
	/**
	 * The three slots are separate fields rather than a list, so this bean cannot carry more than
	 * three values. Unused slots stay null.
	 */
	private  String varilble1;
	private  String varilble2;
	private  String varilble3;
	public String getSmsTempType() {
		return smsTempType;
	}
	public void setSmsTempType(String smsTempType) {
		this.smsTempType = smsTempType;
	}
	public String getSmsTransType() {
		return smsTransType;
	}
	public void setSmsTransType(String smsTransType) {
		this.smsTransType = smsTransType;
	}
	public String getVarilble1() {
		return varilble1;
	}
	public void setVarilble1(String varilble1) {
		this.varilble1 = varilble1;
	}
	public String getVarilble2() {
		return varilble2;
	}
	public void setVarilble2(String varilble2) {
		this.varilble2 = varilble2;
	}
	public String getVarilble3() {
		return varilble3;
	}
	public void setVarilble3(String varilble3) {
		this.varilble3 = varilble3;
	}
	

}
