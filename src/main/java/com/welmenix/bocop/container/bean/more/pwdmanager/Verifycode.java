/*
 * Wraps a single verifycode string, stored and returned unchanged, and null until set.
 */
package com.welmenix.bocop.container.bean.more.pwdmanager;

public class Verifycode {

	private String verifycode;

	public String getVerifycode() {
		return verifycode;
	}

	public void setVerifycode(String verifycode) {
		this.verifycode = verifycode;
	}

}
