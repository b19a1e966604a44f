/*
 * Holds the detail response for one app as plain string fields plus a list of FavorAppDetailImg
 * entries, read and written only through getters and setters. Every field carries Gson's @Expose,
 * so all of them take part when Gson is set to consider exposed fields only. Counts, file size,
 * star level and update time are all kept as String, so callers must parse them themselves.
 */
package com.welmenix.bocop.container.favor.bean;

import com.welmenix.bocop.base.bean.BaseBean;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * 应用收藏详情 响应实体类
 */
public class FavorAppDetailResponse extends BaseBean implements Serializable{
	private static final long serialVersionUID = 1L;
	// 机构标识	
	@Expose
	private String clientkey;
	// 更新时间	
	@Expose
	private String updatetime;
	// 下载量	
	@Expose
	private String downloadcount;
	// 应用文件大小	
	@Expose
	private String appfilesize;
	// 应用星级	
	@Expose
	private String appstar;
	// 应用图片集合	
	@Expose
	private List<FavorAppDetailImg> imglist;
	// 应用名称	
	@Expose
	private String appname;
	// 应用logo地址	
	@Expose
	private String logourl;
	// 应用下载地址	
	@Expose
	private String appurl;
	// 应用包名	
	@Expose
	private String packagename;
	// 应用简介	
	@Expose
	private String appbrief;
	// 应用版本号	
	@Expose
	private String appversion;
	// 图片数量	
	@Expose
	private String imgcount;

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

	public List<FavorAppDetailImg> getImglist() {
		return imglist;
	}

	public void setImglist(List<FavorAppDetailImg> imglist) {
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
	 * A second accessor pair for the same imglist field: getImgList and getImglist, and setImgList
	 * and setImglist, share one list, so either spelling sees changes made through the other.
	 */
	public List<FavorAppDetailImg> getImgList() {
		return imglist;
	}

	public void setImgList(List<FavorAppDetailImg> imglist) {
		this.imglist = imglist;
	}
	
	/**
	 * Reports only imgcount and the images. With imgcount "2" and two images it returns "2 : "
	 * followed by each image's own toString with no separators. A null list yields just "2 : ",
	 * and a null imgcount prints as "null".
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		if (imglist != null) {
			for (FavorAppDetailImg img : imglist) {
				builder.append(img);
			}
		}
		return imgcount +" : "+ builder.toString();
	}

}
