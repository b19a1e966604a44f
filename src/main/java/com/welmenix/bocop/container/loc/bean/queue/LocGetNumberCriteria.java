/*
 * Gathers the inputs of one request as thirteen independent strings, each with a getter and a
 * setter and no checks or defaults. Callers fill fields through the setters, and any field left
 * unset stays null.
 */
package com.welmenix.bocop.container.loc.bean.queue;

import com.welmenix.bocop.base.bean.BaseBean;

public class LocGetNumberCriteria extends BaseBean {
    public String getOrgNo() {
        return orgNo;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }

    /**
     * Card, customer and mobile values are stored as given, with no trimming or format check, so
     * any validation has to happen in the caller before the setters run.
     */
    private String orgNo;
    private String cardType;
    private String cardNo;
    private String cusNumber;
    private String cusName;
    private String sex;
    /**
     * cusBirthday is a plain string, not a date type. Its format is whatever the caller supplies.
     */
    private String cusBirthday;
    private String custLevel;
    private String orderMobile;
    private String busType;
    private String language;
    private String orderemSign;
    private String shortMessage;

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCusNumber() {
        return cusNumber;
    }

    public void setCusNumber(String cusNumber) {
        this.cusNumber = cusNumber;
    }

    public String getCusName() {
        return cusName;
    }

    public void setCusName(String cusName) {
        this.cusName = cusName;
    }

    public String getSex() {
        return sex;
    }

    /**
     * The setter for sex is spelled setsex, in lower case, so code that sets this field must call
     * that exact name.
     */
    public void setsex(String sex) {
        this.sex = sex;
    }

    public String getCusBirthday() {
        return cusBirthday;
    }

    public void setCusBirthday(String cusBirthday) {
        this.cusBirthday = cusBirthday;
    }

    public String getCustLevel() {
        return custLevel;
    }

    public void setCustLevel(String custLevel) {
        this.custLevel = custLevel;
    }

    public String getOrderMobile() {
        return orderMobile;
    }

    public void setOrderMobile(String orderMobile) {
        this.orderMobile = orderMobile;
    }

    /**
     * busType and language are free text here. Nothing restricts them to a fixed set of values.
     */
    public String getBusType() {
        return busType;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getOrderemSign() {
        return orderemSign;
    }

    public void setOrderemSign(String orderemSign) {
        this.orderemSign = orderemSign;
    }

    public String getShortMessage() {
        return shortMessage;
    }

    public void setShortMessage(String shortMessage) {
        this.shortMessage = shortMessage;
    }

}
