/*
 * Groups the three parts of a wallet self-transfer request (user, account and guarantee) into one
 * serializable criteria object. Each part is held by reference, starts as null and changes only
 * through its setter; nothing is copied or validated here.
 */
package com.welmenix.bocop.base.bean.selftransfer;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class WalletSelfTransferCriteria extends BaseBean implements Serializable {

	private static final long serialVersionUID = 693672295683201264L;
	private WalletUserInfo userInfoDTO;
	private WalletAccountInfo accountDTO;
	private WalletAccountGuarantee accountGuaranteeDTO;
	public WalletUserInfo getUserInfoDTO() {
		return userInfoDTO;
	}
	public void setUserInfoDTO(WalletUserInfo userInfoDTO) {
		this.userInfoDTO = userInfoDTO;
	}
	public WalletAccountInfo getAccountDTO() {
		return accountDTO;
	}
	public void setAccountDTO(WalletAccountInfo accountDTO) {
		this.accountDTO = accountDTO;
	}
	public WalletAccountGuarantee getAccountGuaranteeDTO() {
		return accountGuaranteeDTO;
	}
	public void setAccountGuaranteeDTO(WalletAccountGuarantee accountGuaranteeDTO) {
		this.accountGuaranteeDTO = accountGuaranteeDTO;
	}
	
}
