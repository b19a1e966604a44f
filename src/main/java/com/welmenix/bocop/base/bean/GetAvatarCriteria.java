package com.welmenix.bocop.base.bean;

/**
 * 查询用户头像的请求：uid 为要查的用户
 */
public class GetAvatarCriteria extends BaseBean {

	private String uid;

	public void setUid(String uid) {
		this.uid = uid;
	}
}
