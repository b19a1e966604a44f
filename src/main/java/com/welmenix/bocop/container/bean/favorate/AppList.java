/*
 * Describes one app within a category listing, with the same descriptive fields as AddApps,
 * category code included, all strings marked @Expose for Gson. It has no install or update flags
 * and no declared constructor, so instances start with every field null and are filled through
 * setters or by Gson.
 */
package com.welmenix.bocop.container.bean.favorate;

import com.google.gson.annotations.Expose;

/**
 * <p>
 * Title: 应用分类应用List
 * </p>
 * <p>
 * Description: 应用分类应用List
 * </p>
 * 
 */
public class AppList {
	@Expose
	private String clientkey;		//应用ID(应用主键)
	@Expose
	private String categorycode;	   //应用所属分类
	@Expose
	private String appname;			//应用名称						
	@Expose
	private String appbrief;			//应用描述	
	@Expose
	private String packagename;		//包名称								
	@Expose
	private String appversion;		//应用版本
	@Expose
	private String logourl;			//应用LOGO路径		
	@Expose
	private String appurl;			//应用下载URL		
	@Expose
	private String updatetime;      //应用更新时间							
	/**
	 * Count, size and rating are strings here too, so numeric use needs parsing.
	 */
	@Expose
	private String downloadcount;	//下载次数					
	@Expose
	private String appfilesize;		//应用文件大小					
	@Expose
	private String appstar;         //星级评定		
	@Expose
	private String flag;
	
	/**
	 * Flag accessors come first and the rest follow; accessor order has no effect on Gson, which
	 * works from fields.
	 */
	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	/**
	 * Unlike AddApps, no constructor sets the category code; only this setter or deserialization
	 * does.
	 */
	public String getCategorycode() {
		return categorycode;
	}

	public void setCategorycode(String categorycode) {
		this.categorycode = categorycode;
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

}
