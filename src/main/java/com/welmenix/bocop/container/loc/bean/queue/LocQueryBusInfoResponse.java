/*
 * Holds three strings and a list of LocBusInfo records, each reached through a plain getter and
 * setter.
 */
package com.welmenix.bocop.container.loc.bean.queue;

import com.welmenix.bocop.base.bean.BaseBean;

import java.util.List;

public class LocQueryBusInfoResponse extends BaseBean {
    /**
     * rcdcnt is stored apart from bussfullInfoList. Nothing here keeps it equal to the list's
     * size, and the list is null until set.
     */
    private String rcdcnt;

    public String getRcdcnt() {
        return rcdcnt;
    }

    public void setRcdcnt(String rcdcnt) {
        this.rcdcnt = rcdcnt;
    }

    private String custGrade;

    public String getCustGrade() {
        return custGrade;
    }

    public void setCustGrade(String custGrade) {
        this.custGrade = custGrade;
    }

    private String bookDays;

    public String getBookDays() {
        return bookDays;
    }

    public void setBookDays(String bookDays) {
        this.bookDays = bookDays;
    }

    public List<LocBusInfo> getBussfullInfoList() {
        return bussfullInfoList;
    }

    public void setBussfullInfoList(List<LocBusInfo> bussfullInfoList) {
        this.bussfullInfoList = bussfullInfoList;
    }

    private List<LocBusInfo> bussfullInfoList;

}
