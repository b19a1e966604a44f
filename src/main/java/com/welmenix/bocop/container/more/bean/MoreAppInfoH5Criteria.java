package com.welmenix.bocop.container.more.bean;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 传给H5密码页面的应用信息
 */
public class MoreAppInfoH5Criteria extends BaseBean {
	private String clientId;
	private String userId;
	private String accessToken;
	private String hasHeaderBar;
	private String purpose;

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setHasHeaderBar(String hasHeaderBar) {
		this.hasHeaderBar = hasHeaderBar;
	}

	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

}
