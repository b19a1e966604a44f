/*
 * Holds two strings from an image lookup response, uicon and rtnCode, stored and returned exactly
 * as set with no checks.
 */
package com.welmenix.bocop.container.bean.more;

import java.io.Serializable;

/**
 * @Title: NormGetAvatarResponse.java
 * @Package com.welmenix.bocop.container.bean.more
 */
 

public class NormGetAvatarResponse implements Serializable{
	private String uicon;
	private String rtnCode;
	public String getUicon() {
		return uicon;
	}
	public void setUicon(String uicon) {
		this.uicon = uicon;
	}
	public String getRtnCode() {
		return rtnCode;
	}
	public void setRtnCode(String rtnCode) {
		this.rtnCode = rtnCode;
	}
	
}
