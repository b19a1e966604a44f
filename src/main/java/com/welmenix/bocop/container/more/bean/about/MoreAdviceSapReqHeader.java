package com.welmenix.bocop.container.more.bean.about;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 意见反馈的请求头：用户、平台、客户端版本
 */
public class MoreAdviceSapReqHeader extends BaseBean {
	private String userid;
	private String platform;
	private String version;

	public MoreAdviceSapReqHeader(String userid, String platform, String version) {
		this.userid = userid;
		this.platform = platform;
		this.version = version;
	}
}
