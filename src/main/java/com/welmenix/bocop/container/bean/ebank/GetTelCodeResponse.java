/*
 * Response to a verification code request, echoing user id and phone number with a transaction
 * serial number and a time, all as strings.
 */
package com.welmenix.bocop.container.bean.ebank;

/**
 * <p>
 * Title: 获取验证码
 * </p>
 * <p>
 * Description: 获取验证码response
 * </p>
 */

public class GetTelCodeResponse {
	private String usrid;// 用户id
	private String apsid;// 交易序号
	private String usrtel;// 手机号码
	/**
	 * Kept as text; no format is checked or parsed here.
	 */
	private String time;// 时间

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

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
