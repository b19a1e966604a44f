/*
 * Serializable holder of AID and RID lists, each with a separate count. Nothing ties AidNum to
 * AidList.size() or RidNum to RidList.size(), and both lists are null until set. Java
 * serialization of a filled instance requires the list and its elements to be serializable too.
 */
package com.welmenix.bocop.container.nfc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * AID信息
 */
public class AidRidInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private int AidNum;
    private List<AIDInfo> AidList;
    private int RidNum;
    private List<RIDInfo> RidList;

    public int getAidNum() {
        return AidNum;
    }

    public void setAidNum(int aidNum) {
        AidNum = aidNum;
    }

    public List<AIDInfo> getAidList() {
        return AidList;
    }

    public void setAidList(List<AIDInfo> aidList) {
        AidList = aidList;
    }

    public int getRidNum() {
        return RidNum;
    }

    public void setRidNum(int ridNum) {
        RidNum = ridNum;
    }

    public List<RIDInfo> getRidList() {
        return RidList;
    }

    public void setRidList(List<RIDInfo> ridList) {
        RidList = ridList;
    }
}
