package com.welmenix.bocop.base.bean;

/**
 * 查询用户头像的应答：data 为头像地址，无头像时为空串
 */
public class NormGetAvatarResponse extends BaseBean {

	private String data;

	public String getData() {
		return data;
	}
}
