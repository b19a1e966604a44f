/*
 * Serializable result bean with three string fields that start as a single space and are read and
 * written only through plain getters and setters.
 */
package com.welmenix.bocop.container.bean.cardinfo;

import java.io.Serializable;

public class CheckSecret implements Serializable{
	/**
	 * The fixed serialVersionUID keeps serialized forms compatible as long as the field set is
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;
	private String userid = " ";
	private String regttm = " ";
	private String welcome = " ";
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getRegttm() {
		return regttm;
	}
	public void setRegttm(String regttm) {
		this.regttm = regttm;
	}
	public String getWelcome() {
		return welcome;
	}
	public void setWelcome(String welcome) {
		this.welcome = welcome;
	}
}
