/*
 * Returns a password strength result as the single pwdlevel string, which stays null until set.
 */
package com.welmenix.bocop.base.bean.pwdmanager;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 登陆 交易密码安全接口响应实体
 *
 */
public class PwdSafeLevelResponse extends BaseBean {

	private String pwdlevel;   //密码强度



    public String getPwdlevel() {
		return pwdlevel;
	}

	public void setPwdlevel(String pwdlevel) {
		this.pwdlevel = pwdlevel;
	}

}
