/*
 * Returns an application count alongside a list of FavoriteAppInfo entries; the count is a
 * separate int that nothing here ties to the list's size.
 */
package com.welmenix.bocop.base.bean.favorate;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class FavoriteListResponse extends BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private int appcount;
	private List<FavoriteAppInfo> applist;

	/**
	 * Reads 0 when never set, even if applist holds entries.
	 */
	public int getAppcount() {
		return appcount;
	}

	public void setAppcount(int appcount) {
		this.appcount = appcount;
	}

	public List<FavoriteAppInfo> getApplist() {
		return applist;
	}

	public void setApplist(List<FavoriteAppInfo> applist) {
		this.applist = applist;
	}
}
