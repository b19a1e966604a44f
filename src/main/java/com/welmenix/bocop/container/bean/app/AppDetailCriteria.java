/*
 * Query criteria pairing an application id with a version; the only constructor requires both,
 * though either can later be replaced through its setter.
 */
package com.welmenix.bocop.container.bean.app;

public class AppDetailCriteria {
	private String clientkey;// 应用ID
	private String appversion;// 应用版本

	/**
	 * 构造函数
	 */
	public AppDetailCriteria(String clientkey, String appversion) {
		this.clientkey = clientkey;
		this.appversion = appversion;
	}

	public String getClientkey() {
		return clientkey;
	}

	public void setClientkey(String clientkey) {
		this.clientkey = clientkey;
	}

	public String getAppversion() {
		return appversion;
	}

	public void setAppversion(String appversion) {
		this.appversion = appversion;
	}

}
