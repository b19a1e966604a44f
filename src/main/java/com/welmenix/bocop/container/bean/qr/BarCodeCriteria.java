/*
 * Carries two strings, UserEquiNo and UserOpenID, through plain getters and setters.
 */
package com.welmenix.bocop.container.bean.qr;

public class BarCodeCriteria {
	private String UserEquiNo;	//用户设备号
	private String UserOpenID;	//用户ID
	public String getUserOpenID() {
		return UserOpenID;
	}
	/**
	 * The lower-case parameter does not shadow the capitalised field, so the assignment needs no
	 * this.
	 */
	public void setUserOpenID(String userOpenID) {
		UserOpenID = userOpenID;
	}
	public String getUserEquiNo() {
		return UserEquiNo;
	}
	public void setUserEquiNo(String userEquiNo) {
		UserEquiNo = userEquiNo;
	}
}
