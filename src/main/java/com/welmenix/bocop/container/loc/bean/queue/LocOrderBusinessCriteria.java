package com.welmenix.bocop.container.loc.bean.queue;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * VIP预约请求，也作为 vipInfo 把客户信息交给预约页
 */
public class LocOrderBusinessCriteria extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String orgNo;
    private String cardType;
    private String cardNo;
    private String cusNumber;
    private String cusName;
    private String sex;
    private String cusBirthday;
    private String custLevel;
    private String orderMobile;
    private String orderDate;
    private String orderTime;
    private String orderBusType;
    private String language;
    private String orderEmSign;
    private String orderRemTime;

    public String getOrgNo() {
        return orgNo;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }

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

    public void setSex(String sex) {
        this.sex = sex;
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

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setOrderBusType(String orderBusType) {
        this.orderBusType = orderBusType;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setOrderEmSign(String orderEmSign) {
        this.orderEmSign = orderEmSign;
    }

    public void setOrderRemTime(String orderRemTime) {
        this.orderRemTime = orderRemTime;
    }
}
