/*
 * Carries the system time returned by a query as one string, which can be set through the
 * constructor or the setter.
 */
package com.welmenix.bocop.base.bean;

import java.io.Serializable;

/**
 * 查询系统时间Response
 * 
 */
public class SysDateResponse extends BaseBean implements Serializable{

	private static final long	serialVersionUID	= 1L;

	/**
	 * 报文信息
	 */
	private  String sysdate;

	public SysDateResponse(){

	}

	public SysDateResponse(String sysdate) {
		this.sysdate = sysdate;
	}

	public String getSysdate() {
		return sysdate;
	}

	public void setSysdate(String sysdate) {
		this.sysdate = sysdate;
	}

	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		// Exposes the fixed serialization version 1L through a static getter.
		return serialVersionUID;
	}


}
