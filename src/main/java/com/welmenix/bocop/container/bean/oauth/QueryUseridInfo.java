package com.welmenix.bocop.container.bean.oauth;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 用户名唯一性校验（queryuserid）的应答：用户名未被占用时返回所查的用户名
 */
public class QueryUseridInfo extends BaseBean {

	private String userid;

	public String getUserid() {
		return userid;
	}
}
