/*
 * Holds one page of offline trade records: the page number, a record count and the list of
 * records.
 */
package com.welmenix.bocop.container.wallet.bean.bill;

import com.welmenix.bocop.base.bean.BaseBean;

import java.util.ArrayList;

/** 
 * 更新或查询脱机交易信息
 */
public class WalletWaveTradeBill extends BaseBean {
    private String pageno;//页码
    private String record_count;
    /**
     * Null until set; getRslist returns the stored list itself.
     */
    private ArrayList<WalletWaveTradeBillFields> rslist;

    public String getPageno() {
        return pageno;
    }

    public void setPageno(String pageno) {
        this.pageno = pageno;
    }

    /**
     * These accessors read and write record_count, which stays a string and is not checked against
     * rslist.
     */
    public String getRecordCount() {
        return record_count;
    }

    public void setRecordCount(String record_count) {
        this.record_count = record_count;
    }

    public ArrayList<WalletWaveTradeBillFields> getRslist() {
        return rslist;
    }

    public void setRslist(ArrayList<WalletWaveTradeBillFields> rslist) {
        this.rslist = rslist;
    }
}
