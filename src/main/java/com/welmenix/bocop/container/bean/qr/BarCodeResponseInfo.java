/*
 * Wraps one string, UserDynamicPayCode; its setter takes a lower-case parameter, so the plain
 * assignment reaches the field without this.
 */
package com.welmenix.bocop.container.bean.qr;

public class BarCodeResponseInfo {
	private String UserDynamicPayCode;
	

	public String getUserDynamicPayCode() {
		return UserDynamicPayCode;
	}

	public void setUserDynamicPayCode(String userDynamicPayCode) {
		UserDynamicPayCode = userDynamicPayCode;
	}
}
