/*
 * Wraps a single string, pwdlevel, returned as set, or null if it was never set.
 */
package com.welmenix.bocop.container.bean.more.pwdmanager;

public class PwdSafeLevelResponse {

	private String pwdlevel;

	public String getPwdlevel() {
		return pwdlevel;
	}

	public void setPwdlevel(String pwdlevel) {
		this.pwdlevel = pwdlevel;
	}

}
