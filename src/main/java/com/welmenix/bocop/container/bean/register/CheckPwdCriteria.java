/*
 * Holds seven string inputs for a password check in the register flow, each passed through a plain
 * getter and setter with no validation and null until set. It declares the same field names as
 * PwdCheckCriteria in the pwdmanager package, but the two classes share no type, so values must be
 * copied field by field between them.
 */
package com.welmenix.bocop.container.bean.register;

public class CheckPwdCriteria {

	private String pwd_old;
	private String pwd_new;
	private String cyp_old;
	private String cyp_new;
	private String randomid;
	private String randomid2;
	private String enctyp;

	public String getPwd_old() {
		return pwd_old;
	}

	public void setPwd_old(String pwd_old) {
		this.pwd_old = pwd_old;
	}

	public String getPwd_new() {
		return pwd_new;
	}

	public void setPwd_new(String pwd_new) {
		this.pwd_new = pwd_new;
	}

	public String getCyp_old() {
		return cyp_old;
	}

	public void setCyp_old(String cyp_old) {
		this.cyp_old = cyp_old;
	}

	public String getCyp_new() {
		return cyp_new;
	}

	public void setCyp_new(String cyp_new) {
		this.cyp_new = cyp_new;
	}

	public String getRandomid() {
		return randomid;
	}

	public void setRandomid(String randomid) {
		this.randomid = randomid;
	}

	public String getRandomid2() {
		return randomid2;
	}

	public void setRandomid2(String randomid2) {
		this.randomid2 = randomid2;
	}

	public String getEnctyp() {
		return enctyp;
	}

	public void setEnctyp(String enctyp) {
		this.enctyp = enctyp;
	}

}
