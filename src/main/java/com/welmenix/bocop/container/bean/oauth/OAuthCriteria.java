/*
 * Holds two strings, enrandom and randomid, each initialised to the empty string, so the getters
 * return "" rather than null until a setter stores another value, null included.
 */
package com.welmenix.bocop.container.bean.oauth;

public class OAuthCriteria {

	private String enrandom = "";
	private String randomid = "";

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
