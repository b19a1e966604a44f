/*
 * Wraps the signed-card list reply: a customer number, an entry count, transaction date, time and
 * serial values, and the list of ShellHceCardListItemResponse entries. Every value except the list
 * is a String, and the class only stores them through getters and setters.
 */
package com.welmenix.bocop.container.bocopshell.bean.hce;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 已签约卡列表查询
 *
 */
public class ShellHceCardListResponse extends BaseBean implements Serializable {

    private static final long serialVersionUID = -7319614835148089703L;
    private String custNo;
    /**
     * The count is text, and nothing here checks it against the size of items, so the two can
     * disagree.
     */
    private String dpanCount;


    private String tranDate;
    private String tranTime;
    private String tranSerial;
    private String icpsSerial;

    /**
     * Stays null until setItems is called; getItems returns this same list object, so changes made
     * through it show up here.
     */
    private List<ShellHceCardListItemResponse> items;


    public String getCustNo() {
        return custNo;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    public String getDpanCount() {
        return dpanCount;
    }

    public void setDpanCount(String dpanCount) {
        this.dpanCount = dpanCount;
    }

    public String getTranDate() {
        return tranDate;
    }

    public void setTranDate(String tranDate) {
        this.tranDate = tranDate;
    }

    public String getTranTime() {
        return tranTime;
    }

    public void setTranTime(String tranTime) {
        this.tranTime = tranTime;
    }

    public String getTranSerial() {
        return tranSerial;
    }

    public void setTranSerial(String tranSerial) {
        this.tranSerial = tranSerial;
    }

    public String getIcpsSerial() {
        return icpsSerial;
    }

    public void setIcpsSerial(String icpsSerial) {
        this.icpsSerial = icpsSerial;
    }

    public List<ShellHceCardListItemResponse> getItems() {
        return items;
    }

    public void setItems(List<ShellHceCardListItemResponse> items) {
        this.items = items;
    }


}
