/*
 * Holds twenty-two strings from one response, each with a plain getter and setter and no other
 * logic. Every field starts null and comes back exactly as set. None is parsed, trimmed or
 * checked, so a caller reading codes, dates or numbers from it must interpret and validate them.
 * Accessors come first and fields after, and that order has no effect in Java.
 */
package com.welmenix.bocop.container.loc.bean.queue;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 查询贵宾户信息
 */
public class LocQueryVipCustomerInfoResponse extends BaseBean {

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public String getFlowNo() {
        return flowNo;
    }

    public void setFlowNo(String flowNo) {
        this.flowNo = flowNo;
    }

    public String getChnlId() {
        return chnlId;
    }

    public void setChnlId(String chnlId) {
        this.chnlId = chnlId;
    }

    public String getProOrg() {
        return proOrg;
    }

    public void setProOrg(String proOrg) {
        this.proOrg = proOrg;
    }

    public String getOrgidt() {
        return orgidt;
    }

    public void setOrgidt(String orgidt) {
        this.orgidt = orgidt;
    }

    public String getTelNo() {
        return telNo;
    }

    public void setTelNo(String telNo) {
        this.telNo = telNo;
    }

    public String getSpvNo1() {
        return spvNo1;
    }

    public void setSpvNo1(String spvNo1) {
        this.spvNo1 = spvNo1;
    }

    public String getMsgFlg() {
        return msgFlg;
    }

    public void setMsgFlg(String msgFlg) {
        this.msgFlg = msgFlg;
    }

    /**
     * apCode, msgCde, desc, status and tranSts are separate strings. Nothing here derives one from
     * another or treats any value as an error.
     */
    public String getApCode() {
        return apCode;
    }

    public void setApCode(String apCode) {
        this.apCode = apCode;
    }

    public String getMsgCde() {
        return msgCde;
    }

    public void setMsgCde(String msgCde) {
        this.msgCde = msgCde;
    }

    /**
     * getDesc returns the desc field. Unlike the description field of LocBranchQueueInfo, it has
     * no empty-string default and is null until set.
     */
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDevTyp() {
        return devTyp;
    }

    public void setDevTyp(String devTyp) {
        this.devTyp = devTyp;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTranSts() {
        return tranSts;
    }

    public void setTranSts(String tranSts) {
        this.tranSts = tranSts;
    }

    public String getFormId() {
        return formId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    /**
     * certType and certNo are independent, and setting one leaves the other unchanged, so a caller
     * updating a record should set both.
     */
    public String getCertType() {
        return certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getCustNum() {
        return custNum;
    }

    public void setCustNum(String custNum) {
        this.custNum = custNum;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * birthDate is text, not a date type. Its format is whatever the setter received.
     */
    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    /**
     * custLevelType comes back as stored. The class offers no mapping of its value to any level.
     */
    public String getCustLevelType() {
        return custLevelType;
    }

    public void setCustLevelType(String custLevelType) {
        this.custLevelType = custLevelType;
    }

    /**
     * birthDate is declared ahead of the other fields although its accessors come last.
     * Declaration order does not change how the accessors behave.
     */
    private String birthDate;

    private String transId;

    private String flowNo;

    private String chnlId;

    private String proOrg;

    private String orgidt;

    private String telNo;

    private String spvNo1;

    private String msgFlg;

    private String apCode;

    private String msgCde;

    private String desc;

    private String devTyp;

    private String status;

    private String tranSts;

    private String formId;

    private String certType;

    private String certNo;

    private String custNum;

    private String custName;

    private String gender;

    private String custLevelType;
}
