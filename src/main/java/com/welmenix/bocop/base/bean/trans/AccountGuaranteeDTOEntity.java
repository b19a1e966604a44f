/*
 * Serializable bean pairing a verification type with the data used for it: a nested
 * PasswordDTOEntity, a token and a typed validation code. QrcodeTransferCriteria holds it next to
 * the account data, and the nested password object is stored and returned as the same reference.
 */
package com.welmenix.bocop.base.bean.trans;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class AccountGuaranteeDTOEntity extends BaseBean implements Serializable{
	private static final long serialVersionUID = 1L;
	private String verifyType;//认证类型
	private PasswordDTOEntity passwordDTO;//密码控件
	private String token;//标记号
	private String validCode;//验证码输入项 
	
	public void setToken(String token) {  
		this.token = token;
	}
	public void setValidCode(String validCode) {
		this.validCode = validCode;
	}
	public void setVerifyType(String verifyType) {
		this.verifyType = verifyType;
	}
	public void setPasswordDTO(PasswordDTOEntity passwordDTO) {
		this.passwordDTO = passwordDTO;
	}
	public String getToken() {
		return token;
	}
	public String getValidCode() {
		return validCode;
	}
	public String getVerifyType() {
		return verifyType;
	}
	public PasswordDTOEntity getPasswordDTO() {
		return passwordDTO;
	}
}
