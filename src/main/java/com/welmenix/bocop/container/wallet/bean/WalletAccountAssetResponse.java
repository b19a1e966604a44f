/*
 * Carries two string values, balance and debt, through plain getters and setters, with no parsing
 * or checks.
 */
package com.welmenix.bocop.container.wallet.bean;

import com.welmenix.bocop.base.bean.BaseBean;

public class WalletAccountAssetResponse extends BaseBean{

	/**
	 * Kept as a String, so numeric handling is left to whoever reads it; null until set.
	 */
	private String balance;
    private String debt;

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBalance() {
        return balance;
    }

	public String getDebt() {
		return debt;
	}
	public void setDebt(String debt) {
		this.debt = debt;
	}

}
