/*
 * Serializable result holding flowid and tracfee as strings, read and set through plain accessors.
 */
package com.welmenix.bocop.container.bean.cardinfo;

import java.io.Serializable;

public class TransCard implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * flowid starts null while tracfee starts as a single space, so an unset field can come back
	 * as either.
	 */
	private String flowid;
	private String tracfee = " ";
	

	public String getTracfee() {
		return tracfee;
	}

	public void setTracfee(String tracfee) {
		this.tracfee = tracfee;
	}

	public String getFlowid() {
		return flowid;
	}

	public void setFlowid(String flowid) {
		this.flowid = flowid;
	}

}
