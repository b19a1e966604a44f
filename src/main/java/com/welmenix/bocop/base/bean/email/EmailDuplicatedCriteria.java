package com.welmenix.bocop.base.bean.email;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 邮箱是否已被占用的请求
 */
public class EmailDuplicatedCriteria extends BaseBean {
	private String email;

	public void setEmail(String email) {
		this.email = email;
	}
}
