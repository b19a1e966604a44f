/*
 * Describes one application as display and download fields, filled at construction and changeable
 * afterwards through setters. The two constructors differ only in whether clientkey is taken;
 * neither sets id, so id stays null until setId is called. The install and version-update flags
 * always start false and change only through their setters. No method derives one field from
 * another, so keeping version, appversion and the flags consistent is up to the caller.
 */
package com.welmenix.bocop.base.bean.favorate;

import com.welmenix.bocop.base.bean.BaseBean;

// 应用基本信息
public class FavAppEntity extends BaseBean {
	private String id; // 应用唯一id
	private String name; // 应用名称
	private String description; // 应用描述
	private String brand_name; // 应用品牌
	private String imageUrl; // 应用图片地址
	private String download; // 应用下载地址
	private String catalog; // 应用分类
	private String area; // 投放范围
	/**
	 * Any int is accepted; no range is enforced.
	 */
	private int star; // 应用星级
	private String appfilesize; // 应用大小
	private String version; // 应用版本
	/**
	 * Held apart from version; nothing here compares the two.
	 */
	private String appversion;
	private String clientkey;
	/**
	 * Starts false under both constructors; changed only by setInstall.
	 */
	private boolean isInstall = false;
	/**
	 * Starts false under both constructors; changed only by setVerUpdate.
	 */
	private boolean isVerUpdate = false;
	private String packagename;

	/**
	 * Leaves clientkey and id null. Arguments map to fields positionally, so swapping two adjacent
	 * String arguments still compiles but fills the wrong fields.
	 */
	public FavAppEntity(String name, String description, String brand_name,
			String imageUrl, String download, String catalog, String area,
			int star, String appfilesize, String version, String appversion,
			String packagename) {
		this.name = name;
		this.description = description;
		this.brand_name = brand_name;
		this.imageUrl = imageUrl;
		this.download = download;
		this.catalog = catalog;
		this.area = area;
		this.star = star;
		this.appfilesize = appfilesize;
		this.version = version;
		this.appversion = appversion;
		this.packagename = packagename;
	}

	/**
	 * Same as the shorter constructor plus clientkey, which sits between appversion and
	 * packagename in the argument list; only id stays null.
	 */
	public FavAppEntity(String name, String description, String brand_name, 
			String imageUrl, String download, String catalog, String area, 
			int star, String appfilesize, String version, String appversion,
			String clientkey, String packagename) {
		this.name = name;
		this.description = description;
		this.brand_name = brand_name;
		this.imageUrl = imageUrl;
		this.download = download;
		this.catalog = catalog;
		this.area = area;
		this.star = star;
		this.appfilesize = appfilesize;
		this.version = version;
		this.appversion = appversion;
		this.clientkey = clientkey;
		this.packagename = packagename;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getDownload() {
		return download;
	}

	public void setDownload(String download) {
		this.download = download;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public int getStar() {
		return star;
	}

	public void setStar(int star) {
		this.star = star;
	}

	public String getAppfilesize() {
		return appfilesize;
	}

	public void setAppfilesize(String appfilesize) {
		this.appfilesize = appfilesize;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getCatalog() {
		return catalog;
	}

	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public String getAppversion() {
		return appversion;
	}

	public void setAppversion(String appversion) {
		this.appversion = appversion;
	}

	public String getClientkey() {
		return clientkey;
	}

	public void setClientkey(String clientkey) {
		this.clientkey = clientkey;
	}

	public String getPackagename() {
		return packagename;
	}

	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}

	/**
	 * JavaBeans naming reads this getter and setInstall as the property install, not isInstall.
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

}
