/*
 * Wraps one string, relMobile, with a plain getter and setter; it is nested as customerInfoDTO
 * inside CountryMobileCodeCriteria.
 */
package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 非货币修改交易密码<获取手机号码/获取短信验证码>Bean
 */
public class CountryCustomerInfo extends BaseBean implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String relMobile;

	public String getRelMobile() {
		return relMobile;
	}

	public void setRelMobile(String relMobile) {
		this.relMobile = relMobile;
	}


}
