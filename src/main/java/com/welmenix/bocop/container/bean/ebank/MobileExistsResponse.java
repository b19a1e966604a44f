package com.welmenix.bocop.container.bean.ebank;

/**
 * <p>
 * Title: 手机号校验
 * </p>
 * <p>
 * Description: 手机号校验response
 * </p>
 */

public class MobileExistsResponse {
	/**
	 * Carries no phone number itself, only the user id, sequence number and system time, all as
	 * text.
	 */
	private String usrid;// 用户id
	private String apsid;// 交易序号
	private String time;// 系统时间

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

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
