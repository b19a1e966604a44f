/*
 * Response bean for an EToken query.
 */
package com.welmenix.bocop.container.more.bean;

import com.welmenix.bocop.base.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MoreQueryEtokenResponse extends BaseBean implements Serializable{
	private static final long serialVersionUID = 782499584355253601L;
	/**
	 * Gson fills this field from the JSON key "data", so the serial is read from that key and not
	 * from one named tokenSerial.
	 */
	@SerializedName("data") private String tokenSerial;

	public String getTokenSerial() {
		return tokenSerial;
	}

	public void setTokenSerial(String tokenSerial) {
		this.tokenSerial = tokenSerial;
	}
	
	
}
