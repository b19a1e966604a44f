/*
 * Same paging query shape as the collection request, but keyed by PayerID instead of PromotersID:
 * a time range plus StartIndex and RecordNum, all unchecked strings that stay null until set.
 */
package com.welmenix.bocop.container.bean.aa;

/**
 * AA支付记录，收款记录查询接口（请求报文实体类）
 */
public class AaRecordPayMoneyReqVo {

    /**
     * PayerID is the only key; there is no PromotersID field, so a query built from this class
     * cannot also filter by promoter.
     */
    private String PayerID;
    private String StartTime;
    private String EndTime;
    private String StartIndex;
    private String RecordNum;

    public String getPayerID() {
        return PayerID;
    }

    public void setPayerID(String payerID) {
        PayerID = payerID;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getStartIndex() {
        return StartIndex;
    }

    public void setStartIndex(String startIndex) {
        StartIndex = startIndex;
    }

    public String getRecordNum() {
        return RecordNum;
    }

    public void setRecordNum(String recordNum) {
        RecordNum = recordNum;
    }

}
