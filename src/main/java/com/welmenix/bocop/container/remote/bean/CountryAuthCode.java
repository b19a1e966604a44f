/*
 * Carries one string, vcpAuthCodeMap, through plain accessors; with no serialVersionUID declared,
 * Java derives one from the class structure.
 */
package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 非货币-获取验证码Bean
 */
public class CountryAuthCode extends BaseBean implements Serializable{

	private String vcpAuthCodeMap;

	public String getVcpAuthCodeMap() {
		return vcpAuthCodeMap;
	}

	public void setVcpAuthCodeMap(String vcpAuthCodeMap) {
		this.vcpAuthCodeMap = vcpAuthCodeMap;
	}

}
