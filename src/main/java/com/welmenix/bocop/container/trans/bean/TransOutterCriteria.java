/*
 * Groups the inputs of an out-of-bank transfer into five nested DTO objects covering user,
 * account, other-bank account, guarantee and password data. Each object is set and read as a
 * whole. The setters store references, so later changes to a passed-in DTO are visible through
 * this bean.
 */
package com.welmenix.bocop.container.trans.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 行外转账请求参数
 *
 */
public class TransOutterCriteria extends BaseBean implements Serializable {

	/**
	 * Fixed at 1L; changing it makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 入参用户基本信息
	 */
	private UserInfoDTO userInfoDTO;

	/**
	 * 入参账户信息
	 */
	private AccountDTO accountDTO;

	/**
	 * 入参行外账户信息
	 */
	private AcrossBankAccountDTO acrossBankAccountDTO;
	
	/**
	 * 入参行外担保信息
	 */
	private AccountGuaranteeDTO accountGuaranteeDTO;
	
	/**
	 * 入参授权信息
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

	public void setAccountDTO(AccountDTO accountDTO) {
		this.accountDTO = accountDTO;
	}

	public AcrossBankAccountDTO getAcrossBankAccountDTO() {
		return acrossBankAccountDTO;
	}

	public void setAcrossBankAccountDTO(AcrossBankAccountDTO acrossBankAccountDTO) {
		this.acrossBankAccountDTO = acrossBankAccountDTO;
	}

	public AccountGuaranteeDTO getAccountGuaranteeDTO() {
		return accountGuaranteeDTO;
	}

	public void setAccountGuaranteeDTO(
			AccountGuaranteeDTO accountGuaranteeDTO) {
		this.accountGuaranteeDTO = accountGuaranteeDTO;
	}

	/**
	 * Returns the stored reference, or null when no authorization data was set; the other four
	 * getters behave the same way for their fields.
	 */
	public PasswordDTO getPasswordDTO() {
		return passwordDTO;
	}

	public void setPasswordDTO(PasswordDTO passwordDTO) {
		this.passwordDTO = passwordDTO;
	}

	
}
