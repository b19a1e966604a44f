/*
 * Holds a system date as a String, set either through the one-argument constructor or through the
 * setter. It is null after the no-argument constructor.
 */
package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class CountrySysDate  extends BaseBean implements Serializable{
	private static final long serialVersionUID = 1L;
	private String sysdate;

	public CountrySysDate() {
		super();
	}
	public CountrySysDate(String sysdate){
		super();
		this.sysdate=sysdate;
	}

	public String getSysdate() {
		return sysdate;
	}

	public void setSysdate(String sysdate) {
		this.sysdate = sysdate;
	}

	/**
	 * A static accessor that just returns the serialVersionUID constant, 1L. Java serialization
	 * does not need or call it.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
