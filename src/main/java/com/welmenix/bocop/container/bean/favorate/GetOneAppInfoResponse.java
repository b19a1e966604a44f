/*
 * Details of one app returned by the single-app lookup: key, name, logo url, app url and version
 * strings, each a plain property with no checks.
 */
package com.welmenix.bocop.container.bean.favorate;

/* 获取指定应用信息
 */
public class GetOneAppInfoResponse {

	/**
	 * Uses the same property name as GetOneAppInfoCriteria and FavoriteAppInfo.
	 */
	private String clientkey;
	
	private String appname;
	
	private String logourl;
	
	private String appurl;
	
	private String appversion;
	
	/**
	 * Only this class has catversion; FavoriteAppInfo has appversion but no such field.
	 */
	private String catversion;
	
	public String getClientkey() {
		return clientkey;
	}

	public void setClientkey(String clientkey) {
		this.clientkey = clientkey;
	}

	public String getAppname() {
		return appname;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public String getLogourl() {
		return logourl;
	}

	public void setLogourl(String logourl) {
		this.logourl = logourl;
	}

	public String getAppurl() {
		return appurl;
	}

	public void setAppurl(String appurl) {
		this.appurl = appurl;
	}

	public String getAppversion() {
		return appversion;
	}

	public void setAppversion(String appversion) {
		this.appversion = appversion;
	}

	public String getCatversion() {
		return catversion;
	}

	public void setCatversion(String catversion) {
		this.catversion = catversion;
	}

}
