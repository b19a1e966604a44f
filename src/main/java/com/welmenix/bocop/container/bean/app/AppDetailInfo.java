/*
 * Serializable detail record for one application: id, name, links, size, rating, version and a
 * list of AppDetailImg entries, all set through setters. Every field carries @Expose, so a Gson
 * instance built to exclude unannotated fields still maps all of them. The image list is reached
 * through two getter and setter pairs that share one field, and toString reports only the image
 * count and the images.
 */
package com.welmenix.bocop.container.bean.app;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/***
 * 应用客户端查询接口返回详情
 */
public class AppDetailInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	@Expose
	private String clientkey;// 应用ID
	@Expose
	private String updatetime;// 更新时间
	@Expose
	private String logourl;// 应用图标
	@Expose
	private String appurl;// 下载URL
	@Expose
	private String appname;// 应用名称
	@Expose
	private String downloadcount;// 下载次数
	@Expose
	private String appfilesize;// App大小 单位：KB
	@Expose
	private String appstar;// App评分 1-5星
	@Expose
	private String packagename;// 包名
	@Expose
	private String appbrief;// 应用简介
	@Expose
	private String appversion;// 应用版本
	/**
	 * Stored apart from imglist; nothing here keeps it equal to the list size.
	 */
	@Expose
	private String imgcount;// 图片个数
	@Expose
	private List<AppDetailImg> imglist;// 图片集合

	public String getClientkey() {
		return clientkey;
	}

	public void setClientkey(String clientkey) {
		this.clientkey = clientkey;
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

	public List<AppDetailImg> getImglist() {
		return imglist;
	}

	public void setImglist(List<AppDetailImg> imglist) {
		this.imglist = imglist;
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

	public String getPackagename() {
		return packagename;
	}

	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}

	public String getAppbrief() {
		return appbrief;
	}

	public void setAppbrief(String appbrief) {
		this.appbrief = appbrief;
	}

	public String getAppversion() {
		return appversion;
	}

	public void setAppversion(String appversion) {
		this.appversion = appversion;
	}

	public String getImgcount() {
		return imgcount;
	}

	public void setImgcount(String imgcount) {
		this.imgcount = imgcount;
	}

	/**
	 * Same field as getImglist; both spellings read and write imglist, so setting the list through
	 * either one replaces what the other returns.
	 */
	public List<AppDetailImg> getImgList() {
		return imglist;
	}

	public void setImgList(List<AppDetailImg> imglist) {
		this.imglist = imglist;
	}

	@Override
	public String toString() {
		// Joins each image's own toString with no separator. A null list gives an empty part, so
		// for imgcount "2" and two images the result is "2 : " followed by both image strings back
		// to back, and an unset imgcount prints as "null : ".
		StringBuilder imgbBuilder = new StringBuilder();
		if (null != imglist) {
			for (AppDetailImg appDetailImg : imglist) {
				imgbBuilder.append(appDetailImg);
			}
		}
		return imgcount + " : " + imgbBuilder.toString();
	}

}
