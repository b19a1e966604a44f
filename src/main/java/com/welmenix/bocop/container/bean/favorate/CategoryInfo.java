/*
 * Serializable list of app categories together with their count.
 */
package com.welmenix.bocop.container.bean.favorate;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * Title:应用分类信息
 * </p>
 * <p>
 * Description: 应用分类信息
 * </p>
 * 
 */
public class CategoryInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The count is a string here, while AllCategoryAppResponse keeps it as an int, so code moving
	 * data between them must convert.
	 */
	private String categorycount;
    private List<Categorys> categorylist;

    public String getCategorycount() {
        return categorycount;
    }

    public void setCategorycount(String categorycount) {
        this.categorycount = categorycount;
    }

    public List<Categorys> getCategorylist() {
        return categorylist;
    }

    public void setCategorylist(List<Categorys> categorylist) {
        this.categorylist = categorylist;
    }

	
}
