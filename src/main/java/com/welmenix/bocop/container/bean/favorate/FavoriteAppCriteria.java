package com.welmenix.bocop.container.bean.favorate;

/**
 * <p>
 * Title: 最新版本收藏应用Request
 * </p>
 * <p>
 * Description: 最新版本收藏应用Request
 * </p>
 *
 */
public class FavoriteAppCriteria {

	/**应用代码 */
	private  String clientkey;
	/**收藏应用的版本*/
	private  String  appversion;
	
	/**
	 * Pairs an app key with a favourite's version; both stay null until set.
	 */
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
