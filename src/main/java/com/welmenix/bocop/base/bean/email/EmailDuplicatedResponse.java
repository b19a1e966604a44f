/*
 * Collects a user ID, a users ID, a registration time and an error message as strings, each
 * declared next to its own setter and getter.
 */
package com.welmenix.bocop.base.bean.email;

import com.welmenix.bocop.base.bean.BaseBean;

public class EmailDuplicatedResponse extends BaseBean {
	private String userid;

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUserid() {
		return userid;
	}

	private String usersid;

	public void setUsersid(String usersid) {
		this.usersid = usersid;
	}

	public String getUsersid() {
		return usersid;
	}
	
	private String regtime;

	public void setRegtime(String regtime) {
		this.regtime = regtime;
	}

	public String getRegtime() {
		return regtime;
	}
	
	/**
	 * Nothing here ties this message to whether the other three fields are set.
	 */
	private String errormsg;

	public String getErrormsg() {
		return errormsg;
	}

	public void setErrormsg(String errormsg) {
		this.errormsg = errormsg;
	}
	
	
}
