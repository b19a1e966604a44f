package com.welmenix.bocop.container.wallet.bean;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 绑卡H5页面取的应用信息
 */
public class WalletBindCardInfoH5 extends BaseBean {

	private String clientId;
	private String userId;
	private String accessToken;
	private String hasHeaderBar;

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
}
