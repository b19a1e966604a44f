/*
 * Wraps a single SipBoxData payload in its data field. The class is Serializable with a fixed
 * serialVersionUID of 1L.
 */
package com.welmenix.bocop.base.bean.qr;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * iPad向后台传递参数的Bean类
 */
public class SipBoxBean extends BaseBean implements Serializable{
	private static final long serialVersionUID = 1L;

	private SipBoxData data;
	
	public SipBoxData getData() {
		return data;
	}

	public void setData(SipBoxData data) {
		this.data = data;
	}

	/**
	 * A static accessor that always returns the constant 1L, not a per-instance property.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
