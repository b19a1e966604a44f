/*
 * Describes one transaction row of a paged history. It holds ids, accounts, limits, names and
 * phones for the pay side and the income side, plus the amount, originate and over dates, state
 * and a few tags. Rows are Serializable and are gathered into the WaveTradeBill list. Only msg,
 * sys and type start as empty strings; every other field starts as null, so readers must handle
 * null for anything the source left unset.
 */
package com.welmenix.bocop.container.bean.wav;

import java.io.Serializable;

public class WaveTradeBillFields implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized rows readable after recompiles, as long
     * as this value is kept and the field layout stays compatible.
     */
    private static final long serialVersionUID = 0x4e20;
    private String id;
    /**
     * The pay-side fields come first, then matching income-side fields for user id, account,
     * limit, real name and phone.
     */
    private String payUsrId;
    private String payAccount;
    private String payLmtamt;
    private String payRealName;
    private String payPhone;
    private String incomeUsrId;
    private String incomeAccount;
    private String incomeLmtamt;
    private String incomeRealName;
    private String incomePhone;
    /**
     * money is text, and no numeric parsing or scale is applied here.
     */
    private String money;
    private String originateDate;
    private String overDate;
    private String state;
    /**
     * Defaulting these three to empty strings means their getters return "" when nothing was set,
     * unlike the null-starting fields above.
     */
    private String msg = "";
    private String sys = "";
    private String type = "";

    /**
     * trantype has no counterpart in XmppNotifyMsg and starts as null.
     */
    private String trantype;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPayUsrId() {
        return payUsrId;
    }

    public void setPayUsrId(String payUsrId) {
        this.payUsrId = payUsrId;
    }

    public String getPayAccount() {
        return payAccount;
    }

    public void setPayAccount(String payAccount) {
        this.payAccount = payAccount;
    }

    public String getPayLmtamt() {
        return payLmtamt;
    }

    public void setPayLmtamt(String payLmtamt) {
        this.payLmtamt = payLmtamt;
    }

    public String getPayRealName() {
        return payRealName;
    }

    public void setPayRealName(String payRealName) {
        this.payRealName = payRealName;
    }

    public String getPayPhone() {
        return payPhone;
    }

    public void setPayPhone(String payPhone) {
        this.payPhone = payPhone;
    }

    public String getIncomeUsrId() {
        return incomeUsrId;
    }

    public void setIncomeUsrId(String incomeUsrId) {
        this.incomeUsrId = incomeUsrId;
    }

    public String getIncomeAccount() {
        return incomeAccount;
    }

    public void setIncomeAccount(String incomeAccount) {
        this.incomeAccount = incomeAccount;
    }

    public String getIncomeLmtamt() {
        return incomeLmtamt;
    }

    public void setIncomeLmtamt(String incomeLmtamt) {
        this.incomeLmtamt = incomeLmtamt;
    }

    public String getIncomeRealName() {
        return incomeRealName;
    }

    public void setIncomeRealName(String incomeRealName) {
        this.incomeRealName = incomeRealName;
    }

    public String getIncomePhone() {
        return incomePhone;
    }

    public void setIncomePhone(String incomePhone) {
        this.incomePhone = incomePhone;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getOriginateDate() {
        return originateDate;
    }

    public void setOriginateDate(String originateDate) {
        this.originateDate = originateDate;
    }

    public String getOverDate() {
        return overDate;
    }

    public void setOverDate(String overDate) {
        this.overDate = overDate;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSys() {
        return sys;
    }

    public void setSys(String sys) {
        this.sys = sys;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns null unless setTrantype was called.
     */
    public String getTrantype() {
        return trantype;
    }

    public void setTrantype(String trantype) {
        this.trantype = trantype;
    }
}
