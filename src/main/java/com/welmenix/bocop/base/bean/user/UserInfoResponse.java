package com.welmenix.bocop.base.bean.user;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 用户信息
 */
public class UserInfoResponse extends BaseBean {

	private String realName;
	private String certificateType;
	private String certificateNum;
	private String email;
	private String mobilePhone;
	private String gender;

	public String getRealName() {
		return realName;
	}

	public String getCertificateType() {
		return certificateType;
	}

	public String getCertificateNum() {
		return certificateNum;
	}

	public String getEmail() {
		return email;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public String getGender() {
		return gender;
	}
}
