package com.welmenix.bocop.container.more.bean.email;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 修改邮箱：登录密码及加密随机数
 */
public class MoreUpdateEmailCode0 extends BaseBean {
	private String password;
	private String rc;
	private String rs;
	private String uname;

	public void setPassword(String password) {
		this.password = password;
	}

	public void setRc(String rc) {
		this.rc = rc;
	}

	public void setRs(String rs) {
		this.rs = rs;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

}
