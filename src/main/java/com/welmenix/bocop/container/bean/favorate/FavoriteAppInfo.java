/*
 * Holds one favorite app's details as plain string properties, plus a list of image entries that
 * each hold a single url. Every field carries Gson's @Expose, so a Gson instance built to skip
 * unexposed fields still reads and writes all of them. Gson takes the JSON keys from the field
 * names, not from the getter names.
 */
package com.welmenix.bocop.container.bean.favorate;

import com.google.gson.annotations.Expose;

import java.util.List;

public class FavoriteAppInfo {

	@Expose
	private String appname;
	
	@Expose
	private String appurl;
	
	@Expose
	private String appbrief;
	
	@Expose
	private String packagename;
	
	@Expose
	private String appversion;
	
	/**
	 * Kept as a String and set apart from imglist, so nothing here keeps it equal to the list's
	 * size.
	 */
	@Expose
	private String imgcount;
	
	@Expose
	private String flag;
	
	@Expose
	private String logourl;
	
	@Expose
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
	 * Declared after the accessors but exposed like the other fields, and null until set.
	 */
	@Expose
	private List<FavoriteImageList> imglist;
	
	/**
	 * A non-static inner class, so each instance is tied to an enclosing FavoriteAppInfo instance.
	 */
	public class FavoriteImageList {
		
		@Expose
		private String url;

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}
}
