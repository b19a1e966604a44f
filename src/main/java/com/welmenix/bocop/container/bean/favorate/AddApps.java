/*
 * Describes one application entry, such as a saved app, with thirteen descriptive string fields
 * marked for Gson and two local flags for install state and version update. The @Expose marks
 * matter only when Gson is built with excludeFieldsWithoutExposeAnnotation, in which case the two
 * flags stay out of JSON. Objects are filled either by setters after the no-argument constructor
 * or by one of two all-field constructors that differ only by the category code.
 */
package com.welmenix.bocop.container.bean.favorate;

import com.google.gson.annotations.Expose;

/**
 * <p>
 * Title: 收藏的应用实体
 * </p>
 */
public class AddApps {
	@Expose
	private String clientkey; // 应用ID(应用主键)
	@Expose
	private String appname; // 应用名称
	@Expose
	private String appbrief; // 应用描述
	@Expose
	private String logourl; // 应用LOGO路径
	@Expose
	private String appurl; // 应用下载URL
	@Expose
	private String packagename; // 包名称
	@Expose
	private String appversion; // 应用版本
	@Expose
	private String flag; // flag值
	@Expose
	private String updatetime; // 应用更新时间
	/**
	 * Counts, file size and star rating are strings, so callers parse them before doing arithmetic
	 * or sorting by number.
	 */
	@Expose
	private String downloadcount; // 下载次数
	@Expose
	private String appfilesize; // 应用文件大小
	@Expose
	private String appstar; // 星级评定
	@Expose
	private String categorycode;	//应用所属分类


	
	/**
	 * Set only by the longer constructor or this setter; the twelve-argument constructor leaves it
	 * null.
	 */
	public String getCategorycode() {
		return categorycode;
	}

	public void setCategorycode(String categorycode) {
		this.categorycode = categorycode;
	}

	private boolean isInstall = false; // 是否已安装
	private boolean isVerUpdate = false; // 版本是否更新
	
	/**
	 * Leaves every descriptive field null; the flags are set false here as their initializers
	 * already did.
	 */
	public AddApps() {
		this.isInstall = false;
		this.isVerUpdate = false;
	}

	/**
	 * Takes fields in declaration order up to appstar; categorycode stays null and both flags
	 * false. All arguments are strings, so swapping two compiles without complaint.
	 */
	public AddApps(String clientkey, String appname, String appbrief, String logourl, String appurl,
			String packagename, String appversion, String flag, String updatetime, String downloadcount,
			String appfilesize, String appstar) {
		super();
		this.clientkey = clientkey;
		this.appname = appname;
		this.appbrief = appbrief;
		this.logourl = logourl;
		this.appurl = appurl;
		this.packagename = packagename;
		this.appversion = appversion;
		this.flag = flag;
		this.updatetime = updatetime;
		this.downloadcount = downloadcount;
		this.appfilesize = appfilesize;
		this.appstar = appstar;
	}
	
	/**
	 * Same as above with categorycode appended last.
	 */
	public AddApps(String clientkey, String appname, String appbrief, String logourl, String appurl,
			String packagename, String appversion, String flag, String updatetime, String downloadcount,
			String appfilesize, String appstar,String categorycode) {
		super();
		this.clientkey = clientkey;
		this.appname = appname;
		this.appbrief = appbrief;
		this.logourl = logourl;
		this.appurl = appurl;
		this.packagename = packagename;
		this.appversion = appversion;
		this.flag = flag;
		this.updatetime = updatetime;
		this.downloadcount = downloadcount;
		this.appfilesize = appfilesize;
		this.appstar = appstar;
		this.categorycode=categorycode;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public String getDownloadcount() {
		return downloadcount;
	}

	public void setDownloadcount(String downloadcount) {
		this.downloadcount = downloadcount;
	}

	public String getAppfilesize() {
		return appfilesize;
	}

	public void setAppfilesize(String appfilesize) {
		this.appfilesize = appfilesize;
	}

	public String getAppstar() {
		return appstar;
	}

	public void setAppstar(String appstar) {
		this.appstar = appstar;
	}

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

	public String getAppbrief() {
		return appbrief;
	}

	public void setAppbrief(String appbrief) {
		this.appbrief = appbrief;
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

	/**
	 * Named isInstall, so bean tools see a boolean property called install, matching setInstall.
	 */
	public boolean isInstall() {
		return isInstall;
	}

	public void setInstall(boolean isInstall) {
		this.isInstall = isInstall;
	}

	public boolean isVerUpdate() {
		return isVerUpdate;
	}

	public void setVerUpdate(boolean isVerUpdate) {
		this.isVerUpdate = isVerUpdate;
	}

	/**
	 * Lists every field, the flags included; unset fields print as null.
	 */
	@Override
	public String toString() {
		return "AddApps [clientkey=" + clientkey + ", appname=" + appname + ", appbrief=" + appbrief + ", logourl="
				+ logourl + ", appurl=" + appurl + ", packagename=" + packagename + ", appversion=" + appversion
				+ ", flag=" + flag + ", updatetime=" + updatetime + ", downloadcount=" + downloadcount
				+ ", appfilesize=" + appfilesize + ", appstar=" + appstar + ", categorycode=" + categorycode
				+ ", isInstall=" + isInstall + ", isVerUpdate=" + isVerUpdate + "]";
	}

}
