/*
 * Pairs a WalletBaseBean with a WalletServiceResponse in one serializable holder; both start null
 * and change only through their setters.
 */
package com.welmenix.bocop.container.wallet.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class WalletAliasInfo extends BaseBean implements Serializable {

	/**
	 * Typed as WalletBaseBean despite its name; Java serialization of this holder also needs the
	 * object stored here to be serializable.
	 */
	private WalletBaseBean  walletCardServiceDTO;
	private WalletServiceResponse walletServiceResponse;

	public WalletBaseBean getWalletCardServiceDTO() {
		return walletCardServiceDTO;
	}

	public void setWalletCardServiceDTO(WalletBaseBean walletCardServiceDTO) {
		this.walletCardServiceDTO = walletCardServiceDTO;
	}

	public WalletServiceResponse getWalletServiceResponse() {
		return walletServiceResponse;
	}

	public void setWalletServiceResponse(
			WalletServiceResponse walletServiceResponse) {
		this.walletServiceResponse = walletServiceResponse;
	}
	
	
}
