/*
 * Holds the two request values, clientkey and appversion, on a BaseBean. The only constructor
 * takes both, so callers must supply them up front, and the setters can replace either one later.
 */
package com.welmenix.bocop.container.favor.bean;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 应用收藏详情 请求实体类
 */
public class FavorAppDetailCriteria extends BaseBean {
	// 机构标识
	private String clientkey;
	// 应用版本号
	private String appversion;

	public FavorAppDetailCriteria(String clientkey, String appversion) {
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
