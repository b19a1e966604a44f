/*
 * Holds one transfer record as text: the paying and receiving accounts with their holder names,
 * the opening bank, the amount, currency, channel, date and time, and the balance after the trade.
 * Each field starts null and is only set and read through its accessors, and nothing converts or
 * validates the values. Amounts, dates and times are strings, so formatting them is left to the
 * code that reads them.
 */
package com.welmenix.bocop.container.wallet.bean;

import com.welmenix.bocop.base.bean.BaseBean;

/** 
 * 转账返回信息
 */
public class WalletTradeItems extends BaseBean{
    /**
     * Account numbers and names are stored exactly as given; no masking or formatting happens
     * here.
     */
    private String outAccNo;//转出账号
    private String outAccName;//转出账户户名

    private String acontNo;//转入账户
    private String acontNam;//转入账户户名

    /**
     * czFlag and currSelAccNo are free-form strings; this class does not restrict their values.
     */
    private String czFlag;//钞转标志
    private String currSelAccNo;//选中账户

    private String disc;//描述
    private String message;//查询账号

    private String orgName;//开户行

    private String tranAmount;//交易金额
    private String curreny;//币种
    private String tranChan;//转账渠道

    private String traDate;//交易日期
    private String traTime;//交易时间

    /**
     * Kept apart from curreny; nothing in this class links the two currency fields.
     */
    private String traCurr;//交易币种
    /**
     * Balance after the trade, held as text; the class does not derive it from tranAmount.
     */
    private String afterTranAmount;//交易后余额

    /**
     * Accessors are not in field order; each simply returns or replaces one field.
     */
    public String getAfterTranAmount() {
        return afterTranAmount;
    }

    public void setAfterTranAmount(String afterTranAmount) {
        this.afterTranAmount = afterTranAmount;
    }

    public String getCurreny() {
        return curreny;
    }

    public void setCurreny(String curreny) {
        this.curreny = curreny;
    }

    public String getAcontNo() {
        return acontNo;
    }

    public void setAcontNo(String acontNo) {
        this.acontNo = acontNo;
    }

    public String getAcontNam() {
        return acontNam;
    }

    public void setAcontNam(String acontNam) {
        this.acontNam = acontNam;
    }

    public String getOutAccName() {
        return outAccName;
    }

    public void setOutAccName(String outAccName) {
        this.outAccName = outAccName;
    }

    public String getOutAccNo() {
        return outAccNo;
    }

    public void setOutAccNo(String outAccNo) {
        this.outAccNo = outAccNo;
    }

    public String getDisc() {
        return disc;
    }

    public void setDisc(String disc) {
        this.disc = disc;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCzFlag() {
        return czFlag;
    }

    public void setCzFlag(String czFlag) {
        this.czFlag = czFlag;
    }

    public String getTranChan() {
        return tranChan;
    }

    public void setTranChan(String tranChan) {
        this.tranChan = tranChan;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getTranAmount() {
        return tranAmount;
    }

    public void setTranAmount(String tranAmount) {
        this.tranAmount = tranAmount;
    }

    public String getCurrSelAccNo() {
        return currSelAccNo;
    }

    public void setCurrSelAccNo(String currSelAccNo) {
        this.currSelAccNo = currSelAccNo;
    }

    public String getTraDate() {
        return traDate;
    }

    public void setTraDate(String traDate) {
        this.traDate = traDate;
    }

    public String getTraTime() {
        return traTime;
    }

    public void setTraTime(String traTime) {
        this.traTime = traTime;
    }

    public String getTraCurr() {
        return traCurr;
    }

    public void setTraCurr(String traCurr) {
        this.traCurr = traCurr;
    }
}
