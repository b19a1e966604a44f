/*
 * Holds one message's fields as text. For both the income side and the pay side these are account,
 * limit, phone, real name, token and user id, plus an id, the amount, a message, originate and
 * over dates, state, sys and type. All twenty fields start as empty strings, so every getter
 * returns "" rather than null until a setter stores null. The names match WaveTradeBillFields plus
 * the two token fields and minus trantype, so copying between the two must skip those. Unlike
 * WaveTradeBillFields, it does not implement Serializable.
 */
package com.welmenix.bocop.container.bean.wav;

public class XmppNotifyMsg {
    /**
     * Fields are listed in alphabetical order of their names rather than grouped by side.
     */
    private String id = "";
    private String incomeAccount = "";
    private String incomeLmtamt = "";
    private String incomePhone = "";
    private String incomeRealName = "";
    /**
     * Token values are stored as given, with no format or length check.
     */
    private String incomeToken = "";
    private String incomeUsrId = "";
    /**
     * money is text and is not parsed or range-checked here.
     */
    private String money = "";
    private String msg = "";
    private String originateDate = "";
    private String overDate = "";
    private String payAccount = "";
    private String payLmtamt = "";
    private String payPhone = "";
    private String payRealName = "";
    private String payToken = "";
    private String payUsrId = "";
    /**
     * state is free text, and no set of allowed values is enforced here.
     */
    private String state = "";
    private String sys = "";
    private String type = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getIncomePhone() {
        return incomePhone;
    }

    public void setIncomePhone(String incomePhone) {
        this.incomePhone = incomePhone;
    }

    public String getIncomeRealName() {
        return incomeRealName;
    }

    public void setIncomeRealName(String incomeRealName) {
        this.incomeRealName = incomeRealName;
    }

    public String getIncomeToken() {
        return incomeToken;
    }

    public void setIncomeToken(String incomeToken) {
        this.incomeToken = incomeToken;
    }

    public String getIncomeUsrId() {
        return incomeUsrId;
    }

    public void setIncomeUsrId(String incomeUsrId) {
        this.incomeUsrId = incomeUsrId;
    }

    public String getMoney() {
        return money;
    }

    /**
     * Setters accept null and overwrite the empty-string default, after which the matching getter
     * returns null.
     */
    public void setMoney(String money) {
        this.money = money;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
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

    public String getPayPhone() {
        return payPhone;
    }

    public void setPayPhone(String payPhone) {
        this.payPhone = payPhone;
    }

    public String getPayRealName() {
        return payRealName;
    }

    public void setPayRealName(String payRealName) {
        this.payRealName = payRealName;
    }

    public String getPayToken() {
        return payToken;
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }

    public String getPayUsrId() {
        return payUsrId;
    }

    public void setPayUsrId(String payUsrId) {
        this.payUsrId = payUsrId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSys() {
        return sys;
    }

    public void setSys(String sys) {
        this.sys = sys;
    }

    /**
     * Returns "" when type was never set.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
