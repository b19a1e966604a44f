/*
 * Groups the blocks of a transfer submission into one serializable bean: a UserInfoDTO, an
 * AccountDTO with the card numbers and amount, an AccountGuaranteeDTO and a PasswordDTO. Each
 * block is built separately and attached through its setter. Nothing here checks which blocks are
 * present, so any block left unset stays null.
 */
package com.welmenix.bocop.container.trans.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class TransInnerCriteria extends BaseBean implements Serializable {

	/**
	 * 转账提交请求DTO
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * userInfoDTO	UserInfoDTO	userInfoDTO
	 * @required	false
	 */
	private UserInfoDTO userInfoDTO;
	/**
	 * accountDTO	AccountDTO	accountDTO
	 * @required	true
	 */
	private AccountDTO accountDTO;
	/**
	 * accountGuaranteeDTO	AccountGuaranteeDTO	AccountGuaranteeDTO	{"foreignFlag":"N","otherService ":"N","limitAmount":"1000"}
	 * @required	true
	 */
	private AccountGuaranteeDTO accountGuaranteeDTO;
	/**
	 * passwordDTO	PasswordDTO	PasswordDTO
	 * @required	true
	 */
	private PasswordDTO passwordDTO;
	
	public UserInfoDTO getUserInfoDTO() {
		return userInfoDTO;
	}
	public void setUserInfoDTO(UserInfoDTO userInfoDTO) {
		this.userInfoDTO = userInfoDTO;
	}
	public AccountDTO getAccountDTO() {
		return accountDTO;
	}
	/**
	 * AccountDTO can in turn nest an AcrossBankAccountDTO whose header fields start with preset
	 * codes, so a request built from new objects already carries those defaults.
	 */
	public void setAccountDTO(AccountDTO accountDTO) {
		this.accountDTO = accountDTO;
	}
	public AccountGuaranteeDTO getAccountGuaranteeDTO() {
		return accountGuaranteeDTO;
	}
	public void setAccountGuaranteeDTO(AccountGuaranteeDTO accountGuaranteeDTO) {
		this.accountGuaranteeDTO = accountGuaranteeDTO;
	}
	public PasswordDTO getPasswordDTO() {
		return passwordDTO;
	}
	public void setPasswordDTO(PasswordDTO passwordDTO) {
		this.passwordDTO = passwordDTO;
	}
}
