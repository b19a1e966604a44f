/*
 * Request bean for binding an EToken to a device. It holds a user id and a token serial, both null
 * until set, and has a fixed serialVersionUID for its serialized form.
 */
package com.welmenix.bocop.container.more.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 设备绑定入参
 *
 */
public class MoreBindEtokenCriteria extends BaseBean implements Serializable{
	private static final long serialVersionUID = -2214673986772746719L;
	private String uid;
	private String tokenSerial;

	public String getTokenSerial() {
		return tokenSerial;
	}
	public void setTokenSerial(String tokenSerial) {
		this.tokenSerial = tokenSerial;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}

}
