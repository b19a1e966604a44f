package com.welmenix.bocop.container.more.bean.email;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 修改邮箱：新邮箱及用户
 */
public class MoreUpdateEmailCode2 extends BaseBean {
	private String email;
	private String uid;

	public void setEmail(String email) {
		this.email = email;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
