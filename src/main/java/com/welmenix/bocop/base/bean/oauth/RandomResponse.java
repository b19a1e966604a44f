package com.welmenix.bocop.base.bean.oauth;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 服务器随机数：random 供密码控件加密，randomid 标识这个随机数
 */
public class RandomResponse extends BaseBean {

	private String random;
	private String randomid;

	public String getRandom() {
		return random;
	}

	public String getRandomid() {
		return randomid;
	}
}
