package com.welmenix.bocop.base.bean.login;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * H5 页面登录完成后交回的授权码 code
 */
public class LoginH5Response extends BaseBean {

	private String code;

	public String getCode() {
		return code;
	}
}
