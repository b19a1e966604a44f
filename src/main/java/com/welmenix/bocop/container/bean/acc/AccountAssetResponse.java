/*
 * Plain holder for two string amounts, balance and debt; unlike its neighbours it is not
 * Serializable, and both fields start null.
 */
package com.welmenix.bocop.container.bean.acc;

public class AccountAssetResponse {
    /**
     * 资产
     */
    private String balance;// 余额

    /**
     * 负债
     */
    private String debt;// 负债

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
