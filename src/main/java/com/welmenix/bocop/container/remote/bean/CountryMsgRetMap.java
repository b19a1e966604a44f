package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 短信验证码应答中的 retMap
 */
public class CountryMsgRetMap extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

}
