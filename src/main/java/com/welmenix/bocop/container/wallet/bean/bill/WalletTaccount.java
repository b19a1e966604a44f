/*
 * Wraps one WalletTacrossBankAccountDTO for the cross-bank trade result query; the wrapped object
 * is null until setAcrossBankAccountDTO is called, and serializing this bean serializes it too.
 */
package com.welmenix.bocop.container.wallet.bean.bill;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/** 
 * 跨行交易结果查询
 */
public class WalletTaccount extends BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private WalletTacrossBankAccountDTO acrossBankAccountDTO;

    public WalletTacrossBankAccountDTO getAcrossBankAccountDTO() {
        return acrossBankAccountDTO;
    }

    public void setAcrossBankAccountDTO(WalletTacrossBankAccountDTO acrossBankAccountDTO) {
        this.acrossBankAccountDTO = acrossBankAccountDTO;
    }
}
