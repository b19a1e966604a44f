/*
 * Holds one return message that starts as a single space, so isEmpty() on a fresh instance is
 * false.
 */
package com.welmenix.bocop.container.bean.contractcard;

public class AddUserCardInfo {
	
	private String rtnmsg = " ";

	public String getRtnmsg() {
		return rtnmsg;
	}

	public void setRtnmsg(String rtnmsg) {
		this.rtnmsg = rtnmsg;
	}
	

}
