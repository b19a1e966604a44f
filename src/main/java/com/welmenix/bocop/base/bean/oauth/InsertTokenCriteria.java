package com.welmenix.bocop.base.bean.oauth;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 登记推送令牌的请求
 */
public class InsertTokenCriteria extends BaseBean {

	private String userid;
	private String token;

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
