package com.welmenix.bocop.container.more.bean.email;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 修改邮箱：新邮箱及邮箱安全码
 */
public class MoreUpdateEmailCode1 extends BaseBean {
	private String email;
	private String emailValidCode;
	private String transDes;

	public void setEmail(String email) {
		this.email = email;
	}

	public void setEmailValidCode(String emailValidCode) {
		this.emailValidCode = emailValidCode;
	}

	public void setTransDes(String transDes) {
		this.transDes = transDes;
	}

}
