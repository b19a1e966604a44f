package com.welmenix.bocop.container.wave.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 声波付款验证信息（accountGuaranteeDTO），密码部分为 WavePwd
 */
public class WaveAccountGuarantee extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String verifyType;
	private WavePwd passwordDTO;
	private String token;
	private String validCode;

	public String getVerifyType() { return verifyType; }
	public void setVerifyType(String verifyType) { this.verifyType = verifyType; }
	public WavePwd getPasswordDTO() { return passwordDTO; }
	public void setPasswordDTO(WavePwd passwordDTO) { this.passwordDTO = passwordDTO; }
	public String getToken() { return token; }
	public void setToken(String token) { this.token = token; }
	public String getValidCode() { return validCode; }
	public void setValidCode(String validCode) { this.validCode = validCode; }
}
