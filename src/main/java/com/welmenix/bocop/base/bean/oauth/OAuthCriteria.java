/*
 * Holds the enrandom and randomid strings for a request, written through setters and read back
 * through getters, with no other logic.
 */
package com.welmenix.bocop.base.bean.oauth;

import com.welmenix.bocop.base.bean.BaseBean;

public class OAuthCriteria extends BaseBean {
	
	private String enrandom;	//随机数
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

	private String randomid;	//随机数id
	
	/**
	 * Starts both fields as empty strings, so a bean whose setters are never called reads back ""
	 * rather than null.
	 */
	public OAuthCriteria() {
		this.enrandom = "";
		this.randomid = "";
	}
}
