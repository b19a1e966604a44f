package com.welmenix.bocop.container.trans.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 交易验证信息：动态口令、短信验证码、密码控件结果
 */
public class AccountGuaranteeDTO extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String verifyType;//认证类型
	private PasswordDTO passwordDTO;//密码控件
	private String token;//动态口令
	private String validCode;//短信验证码

	public void setVerifyType(String verifyType) {
		this.verifyType = verifyType;
	}

	public void setPasswordDTO(PasswordDTO passwordDTO) {
		this.passwordDTO = passwordDTO;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setValidCode(String validCode) {
		this.validCode = validCode;
	}
}
