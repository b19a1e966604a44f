/*
 * Holds a record query keyed by PromotersID. StartTime and EndTime bound the period, and
 * StartIndex with RecordNum select a page; all are strings that the class neither parses nor
 * checks.
 */
package com.welmenix.bocop.container.bean.aa;

public class AaRecordCollectMoneyReqVo {
    private String PromotersID;
    private String StartTime;
    private String EndTime;
    /**
     * The paging values are strings with no default, so both stay null unless they are set.
     */
    private String StartIndex;
    private String RecordNum;

    public String getPromotersID() {
        return PromotersID;
    }

    public void setPromotersID(String promotersID) {
        PromotersID = promotersID;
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
