/*
 * Holds one application's listing entry as carried in FavoriteListResponse, with descriptive
 * strings, an image count and a list of images. Every field carries Gson's @Expose, so a Gson
 * instance built with excludeFieldsWithoutExposeAnnotation still reads and writes all of them.
 * Values pass through the accessors unchanged.
 */
package com.welmenix.bocop.base.bean.favorate;

import com.welmenix.bocop.base.bean.BaseBean;
import com.google.gson.annotations.Expose;

import java.util.List;

public class FavoriteAppInfo extends BaseBean {
	@Expose
	private String appname;
	@Expose
	private String logourl;
	@Expose
	private String appbrief;
	@Expose
	private String appurl;
	@Expose
	private String packagename;
	@Expose
	private String appversion;
	@Expose
	private String flag;
	/**
	 * A string, not checked against imglist's size, so the two can disagree.
	 */
	@Expose
	private String imgcount;
	/**
	 * Elements are typed Object, so Gson turns JSON objects in this list into generic maps rather
	 * than a bean class.
	 */
	@Expose
	private List<Object> imglist;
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

	public List<Object> getImglist() {
		return imglist;
	}

	public void setImglist(List<Object> imglist) {
		this.imglist = imglist;
	}
}
