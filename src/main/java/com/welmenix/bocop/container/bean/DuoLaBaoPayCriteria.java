/*
 * Holds a payment request as plain string fields such as incomeuserid, orderid, payuserid, money
 * and trantype. Setters store values exactly as given, with no parsing or validation, and every
 * field is null until it is set.
 */
package com.welmenix.bocop.container.bean;

/**
 * 多啦宝支付请求
 */
public class DuoLaBaoPayCriteria {

    /**
     * Field names are lower case with no separators, and the accessors follow them, for example
     * getIncomerealname for incomerealname.
     */
    private String incomerealname;
    private String incomeuserid;
    private String originatedate;
    private String maginc;
    private String padid;
    private String orderid;
    private String payuserid;
    /**
     * The amount stays a string, so its format, such as the number of decimal places, is decided
     * by whoever fills it, not by this class.
     */
    private String money;
    private String chkcode;
    private String etokenval;
    private String trantype;

    public String getIncomerealname() {
        return incomerealname;
    }

    public void setIncomerealname(String incomerealname) {
        this.incomerealname = incomerealname;
    }

    public String getIncomeuserid() {
        return incomeuserid;
    }

    public void setIncomeuserid(String incomeuserid) {
        this.incomeuserid = incomeuserid;
    }

    public String getOriginatedate() {
        return originatedate;
    }

    public void setOriginatedate(String originatedate) {
        this.originatedate = originatedate;
    }

    public String getPadid() {
        return padid;
    }

    public void setPadid(String padid) {
        this.padid = padid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getPayuserid() {
        return payuserid;
    }

    public void setPayuserid(String payuserid) {
        this.payuserid = payuserid;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getChkcode() {
        return chkcode;
    }

    public void setChkcode(String chkcode) {
        this.chkcode = chkcode;
    }

    public String getEtokenval() {
        return etokenval;
    }

    public void setEtokenval(String etokenval) {
        this.etokenval = etokenval;
    }

    public String getTrantype() {
        return trantype;
    }

    public void setTrantype(String trantype) {
        this.trantype = trantype;
    }
}
