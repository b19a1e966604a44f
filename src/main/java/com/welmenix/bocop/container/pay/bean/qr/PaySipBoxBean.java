/*
 * Wraps a single PaySipBoxData under the data field, so the box fields travel inside one outer
 * object.
 */
package com.welmenix.bocop.container.pay.bean.qr;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class PaySipBoxBean extends BaseBean implements Serializable{

	private static final long serialVersionUID = 1L;

	private PaySipBoxData data;

	public PaySipBoxData getData() {
		return data;
	}

	public void setData(PaySipBoxData data) {
		this.data = data;
	}

	/**
	 * Static, and returns the constant 1L without reading any instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
