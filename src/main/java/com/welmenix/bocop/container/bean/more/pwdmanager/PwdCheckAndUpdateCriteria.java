/*
 * Carries eight string inputs for a combined password check and update request, each read and
 * written through a plain getter and setter pair with no validation or conversion. Every field
 * starts as null and stays null until its setter runs. It holds the seven fields of
 * PwdCheckCriteria plus userid.
 */
package com.welmenix.bocop.container.bean.more.pwdmanager;

public class PwdCheckAndUpdateCriteria {

	private String pwd_old;
	private String pwd_new;
	private String cyp_old;
	private String cyp_new;
	private String randomid;
	private String randomid2;
	private String enctyp;
	/**
	 * userid is the only field here that PwdCheckCriteria lacks, and PwdUpdateCriteria also
	 * carries it.
	 */
	private String userid;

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

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

}
