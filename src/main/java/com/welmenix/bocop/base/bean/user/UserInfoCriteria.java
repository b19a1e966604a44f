package com.welmenix.bocop.base.bean.user;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 按用户号查询的请求
 */
public class UserInfoCriteria extends BaseBean {

	private String userid;

	public UserInfoCriteria() {
	}

	public UserInfoCriteria(String userid) {
		this.userid = userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
}
