/*
 * Describes a favourite app for display, with name, description, brand, image and download
 * addresses, catalog, area, star rating, size, two version strings, package name, client key and
 * two local flags for install and update state. It has no no-argument constructor, so every
 * instance comes from one of the two long constructors and is then adjusted through setters.
 * Neither constructor sets id, so it stays null until setId runs.
 */
package com.welmenix.bocop.container.bean.favorate;

public class FavAppEntity {

	private String id; // 应用ID(应用主键)
	private String name; // 应用名称
	private String description; // 应用描述
	private String brand_name; // 品牌
	private String imageUrl; // 应用LOGO路径
	private String download; // 应用下载URL
	private String catalog;
	private String area;
	/**
	 * The star rating is an int here, unlike the string ratings in AddApps and AppList, so values
	 * from those need parsing before they fit.
	 */
	private int star;
	private String appfilesize; // 应用大小
	private String version; // 文件版本
	private String appversion;
	private String packagename;
	private String clientkey;
	/**
	 * Both flags start false and no constructor changes them; only the setters do.
	 */
	private boolean isInstall = false; // 是否已安装
	private boolean isVerUpdate = false; // 版本是否更新
	/**
	 * Twelve arguments ending in packagename; clientkey stays null, as does id.
	 */
	public FavAppEntity(String name,
                        String description, String brand_name,
                        String imageUrl,String download, String catalog, String area,
                        int star, String appfilesize,String version,String appversion,String packagename) {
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
	 * Thirteen arguments: clientkey goes between appversion and packagename, so a caller moving
	 * from the shorter form must insert it there; as both are strings, putting them in the wrong
	 * order still compiles.
	 */
	public FavAppEntity(String name, String description, String brand_name,
                        String imageUrl,String download, String catalog, String area,
                        int star, String appfilesize,String version,String appversion,String clientkey, String packagename) {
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
	/**
	 * Accessor names keep the underscore, so bean tools see a property named brand_name.
	 */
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
	 * Named isInstall, so the bean property is install, matching setInstall.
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
