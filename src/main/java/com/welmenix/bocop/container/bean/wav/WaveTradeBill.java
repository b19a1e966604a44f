/*
 * Holds one page of transaction rows with its page number and a record count. All three fields
 * stay null until set, and the count is text that is never checked against the list size.
 */
package com.welmenix.bocop.container.bean.wav;

import java.util.ArrayList;

//定义交易流水response中的fields字段
public class WaveTradeBill {
    public String getPageno() {
        return pageno;
    }

    public void setPageno(String pageno) {
        this.pageno = pageno;
    }

    /**
     * The property name here is recordCount, while the field is record_count.
     */
    public String getRecordCount() {
        return record_count;
    }

    public void setRecordCount(String record_count) {
        this.record_count = record_count;
    }

    public ArrayList<WaveTradeBillFields> getRslist() {
        return rslist;
    }

    public void setRslist(ArrayList<WaveTradeBillFields> rslist) {
        this.rslist = rslist;
    }

    private String pageno;
    private String record_count;
    private ArrayList<WaveTradeBillFields> rslist;
}
