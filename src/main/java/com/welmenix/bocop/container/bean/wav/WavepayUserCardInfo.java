/*
 * Holds the customer details returned for a scan-code transaction. These are a flow id; the
 * get-side real name, account, limit and user id; the pay-side real name, account and limit; and
 * the amount. Every field starts as an empty string, so getters return "" until a setter stores
 * something else, including null.
 */
package com.welmenix.bocop.container.bean.wav;

import java.io.Serializable;

/**
 * 【扫码交易返回的客户信息
 * */
public class WavepayUserCardInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable while this value is kept and
     * the field layout stays compatible.
     */
    private static  final long serialVersionUID = 1;
    private String folwId = "";
    private String getRealname = "";
    private String getAccount = "";
    private String getLmt = "";
    private String payRealname = "";
    private String payAccount = "";
    private String payLmt = "";
    private String money = "";
    private String getUserid = "";

    public String getFolwId() {
        return folwId;
    }

    public void setFolwId(String folwId) {
        this.folwId = folwId;
    }

    /**
     * Accessor names add the bean prefix to field names that already begin with get, so the
     * property behind getGetRealname is getRealname.
     */
    public String getGetRealname() {
        return getRealname;
    }

    public void setGetRealname(String getRealname) {
        this.getRealname = getRealname;
    }

    public String getGetAccount() {
        return getAccount;
    }

    public void setGetAccount(String getAccount) {
        this.getAccount = getAccount;
    }

    public String getPayRealname() {
        return payRealname;
    }

    public void setPayRealname(String payRealname) {
        this.payRealname = payRealname;
    }

    public String getPayAccount() {
        return payAccount;
    }

    public void setPayAccount(String payAccount) {
        this.payAccount = payAccount;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getGetLmt() {
        return getLmt;
    }

    public void setGetLmt(String getLmt) {
        this.getLmt = getLmt;
    }

    public String getPayLmt() {
        return payLmt;
    }

    public void setPayLmt(String payLmt) {
        this.payLmt = payLmt;
    }

    public String getGetUserid() {
        return getUserid;
    }

    public void setGetUserid(String getUserid) {
        this.getUserid = getUserid;
    }
}
