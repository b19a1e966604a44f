package com.welmenix.bocop.base.bean;

/**
 * 查询快捷支付认证方式的应答：authCode 为认证方式
 */
public class QuickpassAuthtypeResponse extends BaseBean {

	private String authCode;

	public String getAuthCode() {
		return authCode;
	}
}
