/*
 * Sends a list of FavoriteAppCriteria entries, each naming one application by clientkey and
 * appversion; the list is null until set.
 */
package com.welmenix.bocop.base.bean.favorate;

import com.welmenix.bocop.base.bean.BaseBean;

import java.util.List;

public class FavoriteListCriteria extends BaseBean {
	private List<FavoriteAppCriteria> applist;

	public List<FavoriteAppCriteria> getApplist() {
		return applist;
	}

	public void setApplist(List<FavoriteAppCriteria> applist) {
		this.applist = applist;
	}
}
