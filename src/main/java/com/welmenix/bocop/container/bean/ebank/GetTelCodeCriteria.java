/*
 * Request data for sending a verification code: user id, phone number and transaction code, stored
 * as given.
 */
package com.welmenix.bocop.container.bean.ebank;

/**
 * <p>
 * Title: 获取验证码
 * </p>
 * <p>
 * Description: 获取验证码request
 * </p>
 */

public class GetTelCodeCriteria {
	/**
	 * These fields start null, unlike the verification request's space and empty defaults.
	 */
	private String usrid;// 用户ID
	private String usrtel;// 手机号码
	private String randtrantype;// 交易代码

	public String getUsrid() {
		return usrid;
	}

	public void setUsrid(String usrid) {
		this.usrid = usrid;
	}

	public String getUsrtel() {
		return usrtel;
	}

	public void setUsrtel(String usrtel) {
		this.usrtel = usrtel;
	}

	public String getRandtrantype() {
		return randtrantype;
	}

	public void setRandtrantype(String randtrantype) {
		this.randtrantype = randtrantype;
	}
}
