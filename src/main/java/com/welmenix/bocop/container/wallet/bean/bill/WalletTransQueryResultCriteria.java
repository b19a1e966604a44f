/*
 * Builds the request for a cross-bank trade result query from a WalletTaccount, which in turn
 * holds the header DTO, plus a transaction serial number.
 */
package com.welmenix.bocop.container.wallet.bean.bill;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/** 
 * 跨行交易结果查询
 */
public class WalletTransQueryResultCriteria extends BaseBean implements Serializable {
    /**
     * 跨行交易结果查询 Request
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null until set; serializing this bean also serializes the nested account chain.
     */
    private WalletTaccount accountDTO;
    private String refNum;//refNum  交易流水号


    public WalletTaccount getAccountDTO() {
        return accountDTO;
    }

    public void setAccountDTO(WalletTaccount accountDTO) {
        this.accountDTO = accountDTO;
    }

    public String getRefNum() {
        return refNum;
    }

    public void setRefNum(String refNum) {
        this.refNum = refNum;
    }
}
