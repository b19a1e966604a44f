/*
 * Carries a voucher bookkeeping query result: a data type flag, a trade count and a list of bill
 * lines, each stored and returned as given.
 */
package com.welmenix.bocop.container.wallet.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 凭证记账查询
 */
public class WalletUnissuedBill extends BaseBean implements Serializable {

    private String isSelData;//查询数据类型
    /**
     * The count stays text and is not checked against billItems.size().
     */
    private String tradeRecNum;//交易笔数
    /**
     * Null until set; the getter hands back the stored list itself.
     */
    private List<WalletBillFields> billItems;//账单列表字段

    public String getIsSelData() {
        return isSelData;
    }

    public void setIsSelData(String isSelData) {
        this.isSelData = isSelData;
    }

    public String getTradeRecNum() {
        return tradeRecNum;
    }

    public void setTradeRecNum(String tradeRecNum) {
        this.tradeRecNum = tradeRecNum;
    }

    public List<WalletBillFields> getBillItems() {
        return billItems;
    }

    public void setBillItems(List<WalletBillFields> billItems) {
        this.billItems = billItems;
    }
}
