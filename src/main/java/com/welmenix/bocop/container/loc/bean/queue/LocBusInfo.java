/*
 * Holds one record of 32 string fields, each with a plain getter and setter and no other logic.
 * Nothing is parsed, validated or defaulted, so each field is null until its setter runs and is
 * returned exactly as stored. LocQueryBusInfoResponse keeps a list of these records in
 * bussfullInfoList. The class defines no toString of its own.
 */
package com.welmenix.bocop.container.loc.bean.queue;

import com.welmenix.bocop.base.bean.BaseBean;

public class LocBusInfo extends BaseBean {
    /**
     * Each field is declared just above its own getter and setter. The pairs are independent, so
     * none of them reads or updates another field.
     */
    private String incflg;

    public String getIncflg() {
        return incflg;
    }

    public void setIncflg(String incflg) {
        this.incflg = incflg;
    }

    /**
     * dataDate is kept as raw text with no format enforced, so callers that compare or sort it
     * must parse it first.
     */
    private String dataDate;

    public String getDataDate() {
        return dataDate;
    }

    public void setDataDate(String dataDate) {
        this.dataDate = dataDate;
    }

    /**
     * provinceOrgCd, adminOrgCd and orgCd are set separately, and the class does not check that
     * they agree with one another.
     */
    private String provinceOrgCd;

    public String getProvinceOrgCd() {
        return provinceOrgCd;
    }

    public void setProvinceOrgCd(String provinceOrgCd) {
        this.provinceOrgCd = provinceOrgCd;
    }

    private String adminOrgCd;

    public String getAdminOrgCd() {
        return adminOrgCd;
    }

    public void setAdminOrgCd(String adminOrgCd) {
        this.adminOrgCd = adminOrgCd;
    }

    private String orgCd;

    public String getOrgCd() {
        return orgCd;
    }

    public void setOrgCd(String orgCd) {
        this.orgCd = orgCd;
    }

    /**
     * bsId and topBsId are two independent strings. No code here links one entry to another
     * through them.
     */
    private String bsId;

    public String getBsId() {
        return bsId;
    }

    public void setBsId(String bsId) {
        this.bsId = bsId;
    }

    private String topBsId;

    public String getTopBsId() {
        return topBsId;
    }

    public void setTopBsId(String topBsId) {
        this.topBsId = topBsId;
    }

    private String bsZnName;

    public String getBsZnName() {
        return bsZnName;
    }

    public void setBsZnName(String bsZnName) {
        this.bsZnName = bsZnName;
    }

    private String bsEnName;

    public String getBsEnName() {
        return bsEnName;
    }

    public void setBsEnName(String bsEnName) {
        this.bsEnName = bsEnName;
    }

    private String bsDes;

    public String getBsDes() {
        return bsDes;
    }

    public void setBsDes(String bsDes) {
        this.bsDes = bsDes;
    }

    private String bsLev;

    public String getBsLev() {
        return bsLev;
    }

    public void setBsLev(String bsLev) {
        this.bsLev = bsLev;
    }

    /**
     * bsOrder stays a string, so sorting by it compares text: "10" sorts before "9" unless the
     * value is parsed first.
     */
    private String bsOrder;

    public String getBsOrder() {
        return bsOrder;
    }

    public void setBsOrder(String bsOrder) {
        this.bsOrder = bsOrder;
    }

    private String bsType;

    public String getBsType() {
        return bsType;
    }

    public void setBsType(String bsType) {
        this.bsType = bsType;
    }

    private String efEara;

    public String getEfEara() {
        return efEara;
    }

    public void setEfEara(String efEara) {
        this.efEara = efEara;
    }

    private String setLev;

    public String getSetLev() {
        return setLev;
    }

    public void setSetLev(String setLev) {
        this.setLev = setLev;
    }

    /**
     * The field named setter is an ordinary data field, reached through getSetter and setSetter.
     */
    private String setter;

    public String getSetter() {
        return setter;
    }

    public void setSetter(String setter) {
        this.setter = setter;
    }

    private String perOrgFlag;

    public String getPerOrgFlag() {
        return perOrgFlag;
    }

    public void setPerOrgFlag(String perOrgFlag) {
        this.perOrgFlag = perOrgFlag;
    }

    private String noOpenStyle;

    public String getNoOpenStyle() {
        return noOpenStyle;
    }

    public void setNoOpenStyle(String noOpenStyle) {
        this.noOpenStyle = noOpenStyle;
    }

    /**
     * The seven weekday fields are separate strings with no shared type or check. A caller that
     * needs the value for a given day must pick the matching getter.
     */
    private String monday;

    public String getMonday() {
        return monday;
    }

    public void setMonday(String monday) {
        this.monday = monday;
    }

    private String tuesday;

    public String getTuesday() {
        return tuesday;
    }

    public void setTuesday(String tuesday) {
        this.tuesday = tuesday;
    }

    private String wednesday;

    public String getWednesday() {
        return wednesday;
    }

    public void setWednesday(String wednesday) {
        this.wednesday = wednesday;
    }

    private String thursday;

    public String getThursday() {
        return thursday;
    }

    public void setThursday(String thursday) {
        this.thursday = thursday;
    }

    /**
     * This field's name starts with a capital F, so the setter's parameter friday does not shadow
     * it and the assignment needs no this.
     */
    private String Friday;

    public String getFriday() {
        return Friday;
    }

    public void setFriday(String friday) {
        Friday = friday;
    }

    private String saturday;

    public String getSaturday() {
        return saturday;
    }

    public void setSaturday(String saturday) {
        this.saturday = saturday;
    }

    private String sunday;

    public String getSunday() {
        return sunday;
    }

    public void setSunday(String sunday) {
        this.sunday = sunday;
    }

    private String openTimeDes;

    public String getOpenTimeDes() {
        return openTimeDes;
    }

    public void setOpenTimeDes(String openTimeDes) {
        this.openTimeDes = openTimeDes;
    }

    private String bookSmsId;

    public String getBookSmsId() {
        return bookSmsId;
    }

    public void setBookSmsId(String bookSmsId) {
        this.bookSmsId = bookSmsId;
    }

    private String numSmsId;

    public String getNumSmsId() {
        return numSmsId;
    }

    public void setNumSmsId(String numSmsId) {
        this.numSmsId = numSmsId;
    }

    /**
     * setTime is a data field with getSetTime and setSetTime. Its name has no link to the setter
     * methods around it.
     */
    private String setTime;

    public String getSetTime() {
        return setTime;
    }

    public void setSetTime(String setTime) {
        this.setTime = setTime;
    }

    private String bsEnDes;

    public String getBsEnDes() {
        return bsEnDes;
    }

    public void setBsEnDes(String bsEnDes) {
        this.bsEnDes = bsEnDes;
    }

    private String featureFlag;

    public String getFeatureFlag() {
        return featureFlag;
    }

    public void setFeatureFlag(String featureFlag) {
        this.featureFlag = featureFlag;
    }

    /**
     * Unlike LocBranchQueueInfo, no getter here converts to int. preLength is returned as the text
     * that was set.
     */
    private String preLength;

    public String getPreLength() {
        return preLength;
    }

    public void setPreLength(String preLength) {
        this.preLength = preLength;
    }

}
