/*
 * Criteria for the favorites app list call, holding only a list of FavoriteAppCriteria that is
 * null until set.
 */
package com.welmenix.bocop.container.bean.favorate;

import java.util.List;

/* 获取收藏夹应用列表接口
 */
public class FavoriteListCriteria{
	private List<FavoriteAppCriteria> applist;

	public List<FavoriteAppCriteria> getApplist() {
		return applist;
	}

	public void setApplist(List<FavoriteAppCriteria> applist) {
		this.applist = applist;
	}

}
