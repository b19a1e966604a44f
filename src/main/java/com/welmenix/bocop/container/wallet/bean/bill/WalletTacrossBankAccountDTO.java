/*
 * Holds the header fields for a cross-bank trade result query, each preset to a fixed default, so
 * a fresh instance already holds a value in every field without any setter calls. Setters replace
 * a default with any string, including null, with no checks. WalletTaccount carries one instance
 * of this class, and WalletTransQueryResultCriteria reaches it through that wrapper.
 */
package com.welmenix.bocop.container.wallet.bean.bill;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/** 
 * 跨行交易结果查询
 */
public class WalletTacrossBankAccountDTO extends BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String transId = "CIOB";//交易代码CIOB
    private String orgidt = "00001";//发起机构代码 00001
    private String workStation = "000";//工作站  000
    private String trmidt = "000000";//终端代码  000000
    /**
     * Blank fields default to a single space rather than empty or null, which keeps each one
     * non-null and one character long until set.
     */
    private String siaChannelFlag = " ";//渠道标志  " "
    private String proOrgidt = " ";//受理机构代码  " "
    private String tellNo = "AUTO";//柜员号  AUTO
    private String supTel = " ";//主管号  " "
    private String filler = " ";//保留字  " "
    private String usrDef = " ";//用户区域
    /**
     * The default "BST " carries a trailing space, four characters in all; keep that space when
     * editing.
     */
    private String retSrc = "BST ";//返回源信息


    /**
     * Accessors start with retSrc but otherwise follow field order; each returns or replaces one
     * field.
     */
    public String getRetSrc() {
        return retSrc;
    }

    public void setRetSrc(String retSrc) {
        this.retSrc = retSrc;
    }

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public String getOrgidt() {
        return orgidt;
    }

    public void setOrgidt(String orgidt) {
        this.orgidt = orgidt;
    }

    public String getWorkStation() {
        return workStation;
    }

    public void setWorkStation(String workStation) {
        this.workStation = workStation;
    }

    public String getTrmidt() {
        return trmidt;
    }

    public void setTrmidt(String trmidt) {
        this.trmidt = trmidt;
    }

    public String getSiaChannelFlag() {
        return siaChannelFlag;
    }

    public void setSiaChannelFlag(String siaChannelFlag) {
        this.siaChannelFlag = siaChannelFlag;
    }

    public String getProOrgidt() {
        return proOrgidt;
    }

    public void setProOrgidt(String proOrgidt) {
        this.proOrgidt = proOrgidt;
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

}
