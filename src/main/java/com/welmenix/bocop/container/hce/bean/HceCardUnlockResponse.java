/*
 * Response for the unlock call, holding only the issucceed String, with no base class and no
 * Serializable.
 */
package com.welmenix.bocop.container.hce.bean;

/**
 * hce卡解锁
 * @apptype hce
 */
public class HceCardUnlockResponse {
	 
	 
	private String 	issucceed;

	public String getIssucceed() {
		return issucceed;
	}

	public void setIssucceed(String issucceed) {
		this.issucceed = issucceed;
	}
	 
	
		
		
	}
