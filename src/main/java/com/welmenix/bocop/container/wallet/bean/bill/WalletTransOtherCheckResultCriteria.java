/*
 * Holds the request fields for submitting a cross-bank transfer: fixed header values preset in the
 * field declarations, plus a transaction serial number the caller supplies. Every field has a
 * plain getter and setter with no checks. Only refNum starts null, so it must be set before the
 * request carries a serial number.
 */
package com.welmenix.bocop.container.wallet.bean.bill;

import com.welmenix.bocop.base.bean.BaseBean;

/** 
 * 跨行交易转账提交
 */
public class WalletTransOtherCheckResultCriteria extends BaseBean {
    /**
     * Unlike WalletTacrossBankAccountDTO, blank fields here default to empty strings rather than a
     * single space, and the trade code, organization code, teller number and return source
     * defaults differ.
     */
    private String transId = "CSPA";//交易代码
    private String orgIdt = "03208";//发起机构代码
    private String workstation = "000";//工作站
    private String trmIdt  = "000000";//终端代码
    private String channelFlag = "";//渠道标志
    private String proOrgIdt = "";//受理机构代码
    /**
     * Defaults are fixed strings; a caller needing other values overrides them through the setters
     * after construction.
     */
    private String tellNo = "9881601";//柜员号
    private String supTel = "";//主管号
    private String filler = "";//保留字
    private String usrDef = "";//用户区域
    private String retSrc = "BCOP";//返回源信息
    private String refNum;//交易流水号

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public String getOrgIdt() {
        return orgIdt;
    }

    public void setOrgIdt(String orgIdt) {
        this.orgIdt = orgIdt;
    }

    public String getWorkstation() {
        return workstation;
    }

    public void setWorkstation(String workstation) {
        this.workstation = workstation;
    }

    public String getTrmIdt() {
        return trmIdt;
    }

    public void setTrmIdt(String trmIdt) {
        this.trmIdt = trmIdt;
    }

    public String getChannelFlag() {
        return channelFlag;
    }

    public void setChannelFlag(String channelFlag) {
        this.channelFlag = channelFlag;
    }

    public String getProOrgIdt() {
        return proOrgIdt;
    }

    public void setProOrgIdt(String proOrgIdt) {
        this.proOrgIdt = proOrgIdt;
    }

    public String getTellNo() {
        return tellNo;
    }

    public void setTellNo(String tellNo) {
        this.tellNo = tellNo;
    }

    public String getSupTel() {
        return supTel;
    }

    public void setSupTel(String supTel) {
        this.supTel = supTel;
    }

    public String getFiller() {
        return filler;
    }

    public void setFiller(String filler) {
        this.filler = filler;
    }

    public String getUsrDef() {
        return usrDef;
    }

    public void setUsrDef(String usrDef) {
        this.usrDef = usrDef;
    }

    public String getRetSrc() {
        return retSrc;
    }

    public void setRetSrc(String retSrc) {
        this.retSrc = retSrc;
    }

    /**
     * Returns null until setRefNum is called, since refNum has no default.
     */
    public String getRefNum() {
        return refNum;
    }

    public void setRefNum(String refNum) {
        this.refNum = refNum;
    }
}
