package com.welmenix.bocop.base.bean.oauth;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 登录（oauth/token）的应答
 */
public class OAuthResponseInfo extends BaseBean {

	private String user_id;
	private String access_token;
	private String uid;
	private String userstatus;
	private String welcome;
	private String realname;

	public String getUser_id() {
		return user_id;
	}

	public String getAccess_token() {
		return access_token;
	}

	public String getUid() {
		return uid;
	}

	public String getUserstatus() {
		return userstatus;
	}

	public String getWelcome() {
		return welcome;
	}

	public String getRealname() {
		return realname;
	}
}
