/*
 * Carries four string inputs, enctyp, usrnewpwd, randomen and randomid, each with a getter and
 * setter that store the value unchanged and return null until set. Unlike the other criteria in
 * this package it has no pwd_new or cyp_new field.
 */
package com.welmenix.bocop.container.bean.more.pwdmanager;

public class PwdSafeLevelCriteria {

	private String enctyp;
	private String usrnewpwd;
	private String randomen;
	private String randomid;

	public String getEnctyp() {
		return enctyp;
	}

	public void setEnctyp(String enctyp) {
		this.enctyp = enctyp;
	}

	public String getUsrnewpwd() {
		return usrnewpwd;
	}

	public void setUsrnewpwd(String usrnewpwd) {
		this.usrnewpwd = usrnewpwd;
	}

	public String getRandomen() {
		return randomen;
	}

	public void setRandomen(String randomen) {
		this.randomen = randomen;
	}

	public String getRandomid() {
		return randomid;
	}

	public void setRandomid(String randomid) {
		this.randomid = randomid;
	}

}
