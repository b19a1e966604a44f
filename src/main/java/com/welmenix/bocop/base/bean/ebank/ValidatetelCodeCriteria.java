/*
 * Request data for checking a verification code, kept as four strings behind plain accessors with
 * no checks.
 */
package com.welmenix.bocop.base.bean.ebank;

/**
 * <p>
 * Title: 验证码校验
 * </p>
 * <p>
 * Description: 验证码校验request
 * </p>
 */

public class ValidatetelCodeCriteria {
	/**
	 * Starts as one space, like usrtel; the two fields below start empty, so no getter returns
	 * null unless a setter stored it.
	 */
	private String usrid = " ";// 用户id
	private String usrtel = " ";// 手机号码
	private String randtrantype = "";// 交易代码
	private String mobcheck = "";// mobile识别码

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

	public String getMobcheck() {
		return mobcheck;
	}

	public void setMobcheck(String mobcheck) {
		this.mobcheck = mobcheck;
	}
}
