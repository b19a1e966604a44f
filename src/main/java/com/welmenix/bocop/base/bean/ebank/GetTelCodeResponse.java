/*
 * Holds a user ID, an apsid, a phone number and a time as four strings, each null until its setter
 * is called; no field is derived from another.
 */
package com.welmenix.bocop.base.bean.ebank;

import com.welmenix.bocop.base.bean.BaseBean;

public class GetTelCodeResponse extends BaseBean {
	
	private String usrid;
	
	private String apsid;
	
	private String usrtel;
	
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

	public String getUsrtel() {
		return usrtel;
	}

	public void setUsrtel(String usrtel) {
		this.usrtel = usrtel;
	}

	/**
	 * Kept as a plain string, so the time format is left to whoever fills and reads it.
	 */
	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
	
	
	

}
