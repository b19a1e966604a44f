/*
 * Serializable container for the verification data attached to a payment request: a nested
 * password entity plus a token, a valid code and a verify type, all null until set.
 */
package com.welmenix.bocop.base.bean.aa;

import com.welmenix.bocop.base.bean.BaseBean;
import com.welmenix.bocop.base.bean.trans.PasswordDTOEntity;

import java.io.Serializable;

public class AaAccountGuaranteeDTOEntity extends BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Serializing this object also serializes the referenced entity, so that entity's type must be
	 * serializable or writeObject fails.
	 */
	private PasswordDTOEntity passwordDTO;
	private String token;
	private String validCode;
	private String verifyType;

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
