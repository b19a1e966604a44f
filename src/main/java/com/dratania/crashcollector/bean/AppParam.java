package com.dratania.crashcollector.bean;

/** 应用参数：应用编号与当前用户 */
public class AppParam {
	private String appId;
	private String userId;

	public AppParam(String appId, String userId) {
		this.appId = appId;
		this.userId = userId;
	}

	public String getAppId() {
		return appId;
	}

	public String getUserId() {
		return userId;
	}
}
