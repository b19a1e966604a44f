/*
 * Response for one category's apps: the category version, an app count and the list of AddApps
 * entries, serializable with a fixed version id.
 */
package com.welmenix.bocop.container.bean.favorate;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * Title: 特定分类下应用List
 * </p>
 * <p>
 * Description: 特定分类下应用List
 * </p>
 */

public class AppInCategoryResponse implements Serializable {
  
	private static final long serialVersionUID = 1L;
	
	/**分类版本*/
    private String categoryversion;
    
    /**应用数量*/
    private Integer appcount;
    
    /**应用列表*/
    private List<AddApps> applist;

	public String getCategoryversion() {
		return categoryversion;
	}

	public void setCategoryversion(String categoryversion) {
		this.categoryversion = categoryversion;
	}

	/**
	 * An Integer, so it can be null when unset, and unboxing it to int then throws; nothing ties
	 * it to the list size.
	 */
	public Integer getAppcount() {
		return appcount;
	}

	public void setAppcount(Integer appcount) {
		this.appcount = appcount;
	}

	public List<AddApps> getApplist() {
		return applist;
	}

	public void setApplist(List<AddApps> applist) {
		this.applist = applist;
	}

	
}
