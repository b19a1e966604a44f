/*
 * Holds four text values returned for a message-sending request, namely a user id, an apsid, a
 * phone number and a time, each set and read through plain accessors with no checks.
 */
package com.welmenix.bocop.container.wallet.bean;

import com.welmenix.bocop.base.bean.BaseBean;

/** 
 * 向PDS发送短信
 */
public class WalletSendMessageToPdsResponse extends BaseBean{
	
	private String usrid;
	private String apsid;
	private String usrtel;
	private String time;

	public void setUsrid(String usrid) {
		this.usrid = usrid;
	}

	public String getUsrid() {
		return usrid;
	}

	public void setApsid(String apsid) {
		this.apsid = apsid;
	}

	public String getApsid() {
		return apsid;
	}

	public void setUsrtel(String usrtel) {
		this.usrtel = usrtel;
	}

	public String getUsrtel() {
		return usrtel;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTime() {
		return time;
	}	
}
