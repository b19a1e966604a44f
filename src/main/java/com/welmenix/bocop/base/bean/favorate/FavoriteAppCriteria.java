/*
 * Names one application by its clientkey and appversion strings, the pair carried in
 * FavoriteListCriteria's applist; both are null until set.
 */
package com.welmenix.bocop.base.bean.favorate;

import com.welmenix.bocop.base.bean.BaseBean;

public class FavoriteAppCriteria extends BaseBean {
	
	private String clientkey;
	private String appversion;
	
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
