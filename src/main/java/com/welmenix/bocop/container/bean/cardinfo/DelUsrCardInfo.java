/*
 * Serializable single-field bean whose rtnmsg starts as a single space and changes only through
 * its setter.
 */
package com.welmenix.bocop.container.bean.cardinfo;

import java.io.Serializable;

public class DelUsrCardInfo implements Serializable{
	private static final long serialVersionUID = 1L;	
	private String rtnmsg = " ";
	

	public String getRtnmsg() {
		return rtnmsg;
	}

	public void setRtnmsg(String rtnmsg) {
		this.rtnmsg = rtnmsg;
	}

}
