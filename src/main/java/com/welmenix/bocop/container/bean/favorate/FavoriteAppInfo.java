package com.welmenix.bocop.container.bean.favorate;

import com.google.a.a.a;

import java.util.List;

public class FavoriteAppInfo {

	@a
	private String appname;
	
	@a
	private String appurl;
	
	@a
	private String appbrief;
	
	@a
	private String packagename;
	
	@a
	private String appversion;
	
	/**
	 * The count is text and is never checked against the size of imglist.
	 */
	@a
	private String imgcount;
	
	@a
	private String flag;
	
	@a
	private String logourl;
	
	@a
	private String clientkey;
	
	public String getAppname() {
		return appname;
	}
	
	public String getClientkey() {
		return clientkey;
	}

	public void setClientkey(String clientkey) {
		this.clientkey = clientkey;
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

	public String getAppbrief() {
		return appbrief;
	}

	public void setAppbrief(String appbrief) {
		this.appbrief = appbrief;
	}

	public String getAppurl() {
		return appurl;
	}

	public void setAppurl(String appurl) {
		this.appurl = appurl;
	}

	public String getPackagename() {
		return packagename;
	}

	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}

	public String getAppversion() {
		return appversion;
	}

	public void setAppversion(String appversion) {
		this.appversion = appversion;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}
	
	public String getImgcount() {
		return imgcount;
	}

	public void setImgcount(String imgcount) {
		this.imgcount = imgcount;
	}

	public List<FavoriteImageList> getImglist() {
		return imglist;
	}

	public void setImglist(List<FavoriteImageList> imglist) {
		this.imglist = imglist;
	}

	/**
	 * Declared below its accessors. Field order makes no difference to the getter or setter.
	 */
	@a
	private List<FavoriteImageList> imglist;
	
	/**
	 * A non-static inner class, so each FavoriteImageList instance needs an enclosing
	 * FavoriteAppInfo to be created.
	 */
	public class FavoriteImageList {
		
		@a
		private String url;

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}
}
