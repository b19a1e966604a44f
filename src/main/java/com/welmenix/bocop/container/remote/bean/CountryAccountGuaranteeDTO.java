package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 转账验证要素：短信验证码与密码
 */
public class CountryAccountGuaranteeDTO extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String validCode;
	private CountryPasswordDto passwordDTO;

	public String getValidCode() {
		return validCode;
	}

	public void setValidCode(String validCode) {
		this.validCode = validCode;
	}

	public CountryPasswordDto getPasswordDTO() {
		return passwordDTO;
	}

	public void setPasswordDTO(CountryPasswordDto passwordDTO) {
		this.passwordDTO = passwordDTO;
	}

}
