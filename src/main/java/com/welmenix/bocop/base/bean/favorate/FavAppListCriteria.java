package com.welmenix.bocop.base.bean.favorate;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 按分类查询平台应用列表的请求：type 如 "best"
 */
public class FavAppListCriteria extends BaseBean {

	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
