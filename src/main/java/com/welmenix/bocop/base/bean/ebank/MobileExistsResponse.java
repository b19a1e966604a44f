/*
 * Returns a user ID, an apsid and a response time as strings through plain accessors; none has a
 * default, so each reads null until set.
 */
package com.welmenix.bocop.base.bean.ebank;

import com.welmenix.bocop.base.bean.BaseBean;

public class MobileExistsResponse extends BaseBean{
	
	/**
	 * 用户ID
	 */
	private String usrid;
	/**
	 * APSID
	 */
	private String apsid;
	/**
	 * 返回响应时间
	 */
	private String time;
	public String getUsrid() {
		return usrid;
	}
	public void setUsrid(String usrid) {
		this.usrid = usrid;
	}
	public String getApsid() {
		return apsid;
	}
	public void setApsid(String apsid) {
		this.apsid = apsid;
	}
	/**
	 * Kept as text with no parsing.
	 */
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	
	

}
