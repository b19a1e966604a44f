/*
 * Result of the favorites app list call, made of a count and a list of FavoriteAppInfo.
 */
package com.welmenix.bocop.container.bean.favorate;

import java.io.Serializable;
import java.util.List;

/* 获取收藏夹应用列表接口
 */
public class FavoriteListResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Set on its own and never derived from applist.size(), so the two agree only when both are
	 * filled.
	 */
	private int appcount;

	private List<FavoriteAppInfo> applist;
	
	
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
