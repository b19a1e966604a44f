package com.welmenix.bocop.base.bean.login;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 交给 H5 页面（注册、找回密码、网银登录）的应用信息
 */
public class AppInfoH5 extends BaseBean {

	private String clientId;
	private String client_secret;
	private String appVersion;
	private String hasHeaderBar;
	private String responseType;

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setClient_secret(String client_secret) {
		this.client_secret = client_secret;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public void setHasHeaderBar(String hasHeaderBar) {
		this.hasHeaderBar = hasHeaderBar;
	}

	public void setResponseType(String responseType) {
		this.responseType = responseType;
	}
}
