/*
 * Holds input values tied to a userid: passwd, enctyp, enrandom and randomid, all kept as plain
 * strings. Every field starts as a single space, and the setters store whatever they receive
 * without checks.
 */
package com.welmenix.bocop.container.bean.cardinfo;

public class CheckSecretCriteria{
	private String userid = " ";
	/**
	 * passwd is stored and returned unchanged; this bean applies no encoding of its own.
	 */
	private String passwd = " ";
	private String enctyp = " ";
	private String enrandom = " ";
	private String randomid = " ";
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getPasswd() {
		return passwd;
	}
	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}
	public String getEnctyp() {
		return enctyp;
	}
	public void setEnctyp(String enctyp) {
		this.enctyp = enctyp;
	}
	public String getEnrandom() {
		return enrandom;
	}
	public void setEnrandom(String enrandom) {
		this.enrandom = enrandom;
	}
	public String getRandomid() {
		return randomid;
	}
	public void setRandomid(String randomid) {
		this.randomid = randomid;
	}
}
