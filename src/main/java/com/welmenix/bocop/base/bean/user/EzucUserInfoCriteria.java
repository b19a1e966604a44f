package com.welmenix.bocop.base.bean.user;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 查询用户信息的请求：uid 为用户号
 */
public class EzucUserInfoCriteria extends BaseBean {

	private String uid;

	public void setUid(String uid) {
		this.uid = uid;
	}
}
