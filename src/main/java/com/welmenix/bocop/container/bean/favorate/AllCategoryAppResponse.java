/*
 * Response listing app categories with a count, serializable with a fixed version id.
 */
package com.welmenix.bocop.container.bean.favorate;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * Title: 应用分类List
 * </p>
 * <p>
 * Description: 应用分类List
 * </p>
 */

public class AllCategoryAppResponse implements Serializable{

	
	private static final long serialVersionUID = 1L;
	/**分类数量*/
	private int categorycount;
	/**分类List*/
	private List<CategoryList> categorylist;
	
	public int getCategorycount() {
		return categorycount;
	}
	public void setCategorycount(int categorycount) {
		this.categorycount = categorycount;
	}
	/**
	 * Accessor names use cateLists, not the field name, so bean-based tools see a cateLists
	 * property; the count is not checked against the list size.
	 */
	public List<CategoryList> getCateLists() {
		return categorylist;
	}
	public void setCateLists(List<CategoryList> categorylist) {
		this.categorylist = categorylist;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
