/*
 * One app category: name, code and version, serializable, with a readable toString.
 */
package com.welmenix.bocop.container.bean.favorate;

import java.io.Serializable;

/**
 * <p>
 * Title:应用分类bean
 * </p>
 * <p>
 * Description: 应用分类bean
 * </p>
 * 
 */
public class Categorys implements Serializable{

	private static final long serialVersionUID = 1L;
	private String categoryname;
    private String categorycode;
    /**
     * Defaults to the string "0" for the no-argument constructor; the three-argument one
     * overwrites it, with null if given null.
     */
    private String categoryversion="0";

    public Categorys() {
    }

    /**
     * Takes code before name, the reverse of field order; both are strings, so swapped arguments
     * compile unnoticed.
     */
    public Categorys(String categorycode, String categoryname, String categoryversion) {
        this.categorycode = categorycode;
        this.categoryname = categoryname;
        this.categoryversion = categoryversion;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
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

	/**
	 * Prints code, name and version in that order.
	 */
	@Override
	public String toString() {
		return "Categorys [categorycode=" + categorycode + ", categoryname=" + categoryname + ", categoryversion="
				+ categoryversion + "]";
	}

    
}
