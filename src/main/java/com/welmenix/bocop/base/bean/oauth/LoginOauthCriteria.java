package com.welmenix.bocop.base.bean.oauth;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 登录（oauth/token）时随请求提交的内容：rs 为 Base64 的随机数，rc 为加密后的随机数
 */
public class LoginOauthCriteria extends BaseBean {

	private String channel;
	private String comeFrom;
	private String IP;
	private String pwdChannel;
	private String state;
	private String sysId;
	private String version;
	private String rc;
	private String rs;

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setComeFrom(String comeFrom) {
		this.comeFrom = comeFrom;
	}

	public void setIP(String IP) {
		this.IP = IP;
	}

	public void setPwdChannel(String pwdChannel) {
		this.pwdChannel = pwdChannel;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setSysId(String sysId) {
		this.sysId = sysId;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setRc(String rc) {
		this.rc = rc;
	}

	public void setRs(String rs) {
		this.rs = rs;
	}
}
