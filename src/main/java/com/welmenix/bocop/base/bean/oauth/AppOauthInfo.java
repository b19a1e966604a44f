package com.welmenix.bocop.base.bean.oauth;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 应用授权的结果
 */
public class AppOauthInfo extends BaseBean {

	private String user_id;
	private String access_token;
	private long expires_in;
	private String refresh_token;
	private String apsoregist;
	private String containerInfo;

	public String getUser_id() {
		return user_id;
	}

	public String getAccess_token() {
		return access_token;
	}

	public long getExpires_in() {
		return expires_in;
	}

	public String getRefresh_token() {
		return refresh_token;
	}

	public String getApsoregist() {
		return apsoregist;
	}

	public String getContainerInfo() {
		return containerInfo;
	}
}
