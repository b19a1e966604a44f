/*
 * Holder for six strings, each null until set through its setter, with no defaults and no checks.
 * Unlike RegisterAtmSecondCriteria, it has no constructor that takes the fields, and enctyp
 * carries no preset value.
 */
package com.welmenix.bocop.base.bean.register;

import com.welmenix.bocop.base.bean.BaseBean;

public class RegisterWithNoCardCriteria extends BaseBean{

	// 用户id
	private String usrid;
	// 登录密码
	private String usrnewpwd;
	// 加密随机数
	private String randomen;
	// 随机数ID
	private String randomid;
	// 用户备注
	private String usrrem;
	// 加密类型
	private String enctyp;
	
	/**
	 * The property here is usrid, while other register holders use userid, so mapping code must
	 * use each class's own property name.
	 */
	public String getUsrid() {
		return usrid;
	}
	public void setUsrid(String usrid) {
		this.usrid = usrid;
	}
	public String getUsrnewpwd() {
		return usrnewpwd;
	}
	public void setUsrnewpwd(String usrnewpwd) {
		this.usrnewpwd = usrnewpwd;
	}
	public String getRandomen() {
		return randomen;
	}
	public void setRandomen(String randomen) {
		this.randomen = randomen;
	}
	public String getRandomid() {
		return randomid;
	}
	public void setRandomid(String randomid) {
		this.randomid = randomid;
	}
	public String getUsrrem() {
		return usrrem;
	}
	public void setUsrrem(String usrrem) {
		this.usrrem = usrrem;
	}
	public String getEnctyp() {
		return enctyp;
	}
	public void setEnctyp(String enctyp) {
		this.enctyp = enctyp;
	}
	
}
