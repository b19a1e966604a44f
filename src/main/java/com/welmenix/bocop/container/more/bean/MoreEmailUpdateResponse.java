/*
 * Response bean for an email update, holding two user identifiers; unlike most sibling beans it is
 * not Serializable.
 */
package com.welmenix.bocop.container.more.bean;

import com.welmenix.bocop.base.bean.BaseBean;

public class MoreEmailUpdateResponse extends BaseBean {
	private String userid;
	private String usersid;
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getUserid() {
		return userid;
	}
	public void setUsersid(String usersid) {
		this.usersid = usersid;
	}
	public String getUsersid() {
		return usersid;
	}	
	
}
