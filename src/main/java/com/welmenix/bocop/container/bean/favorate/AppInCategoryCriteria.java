/*
 * Request for the apps within one category, identified by category code, category version and
 * platform.
 */
package com.welmenix.bocop.container.bean.favorate;

/**
 * <p>
 * Title: 分类下应用Request
 * </p>
 */
public class AppInCategoryCriteria {

	/** 分类代码 */
	public String categorycode;
	/** 分类版本 */
	public String categoryversion;
	/** 应用平台 */
	public String platform;
	/**
	 * The fields are public, so callers can bypass these accessors; this constructor leaves all
	 * three null.
	 */
	public AppInCategoryCriteria() {
		super();
	}
	/**
	 * Arguments go in the order code, version, platform; all are strings, so swapped arguments
	 * still compile.
	 */
	public AppInCategoryCriteria(String categorycode, String categoryversion,
			String platform) {
		super();
		this.categorycode = categorycode;
		this.categoryversion = categoryversion;
		this.platform = platform;
	}

	public String getCategorycode() {
		return categorycode;
	}
	public void setCategorycode(String categorycode) {
		this.categorycode = categorycode;
	}
	public String getCategoryversion() {
		return categoryversion;
	}
	public void setCategoryversion(String categoryversion) {
		this.categoryversion = categoryversion;
	}
	public String getPlatform() {
		return platform;
	}
	public void setPlatform(String platform) {
		this.platform = platform;
	}

}
