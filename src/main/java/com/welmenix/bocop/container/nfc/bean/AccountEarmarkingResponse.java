package com.welmenix.bocop.container.nfc.bean;

/**
 * Mutable response holder for an earmarking transaction: card numbers, product and card type,
 * expiry, balance and amount fields, currency, fee, date, time, several serial numbers and IC
 * data. Every field is a string starting empty, so a field missing from a response reads as ""
 * rather than null. Setters store values without parsing or checks.
 */
public class AccountEarmarkingResponse {

    private String actcarno = ""; /*实卡卡号*/
    private String prodctyp = ""; /*产品类型*/
    private String cartyp = ""; /*卡类型标志*/
    private String iccarno = ""; /*IC卡卡号*/
    private String cardate = ""; /*卡有效日期*/
    private String balance = ""; /*卡余额*/
    private String nonaddmt = ""; /*不可加值金额域*/
    /**
     * Amounts stay strings; any arithmetic needs parsing by the caller, and nothing here fixes
     * their scale or format.
     */
    private String addamt = ""; /*外部充值交易金额*/
    private String currency = ""; /*货币代码*/
    private String fee = ""; /*手续费*/
    /**
     * Date and time are kept in two separate fields, so a caller combines them itself when one
     * instant is needed.
     */
    private String trandate = ""; /*交易日期*/
    private String trantime= ""; /*交易时间*/
    /**
     * Three serial numbers are kept apart: host, IC card and external. They are not tied together
     * or checked against each other here.
     */
    private String tracno= ""; /*主机交易流水号*/
    private String icpstrno= ""; /*IC卡交易序号*/
    private String outtrno= ""; /*外部交易流水号*/
    private String icdata = ""; /*IC卡关键数据*/

    public String getActcarno() {
        return actcarno;
    }

    public void setActcarno(String actcarno) {
        this.actcarno = actcarno;
    }

    public String getProdctyp() {
        return prodctyp;
    }

    public void setProdctyp(String prodctyp) {
        this.prodctyp = prodctyp;
    }

    public String getCartyp() {
        return cartyp;
    }

    public void setCartyp(String cartyp) {
        this.cartyp = cartyp;
    }

    public String getIccarno() {
        return iccarno;
    }

    public void setIccarno(String iccarno) {
        this.iccarno = iccarno;
    }

    public String getCardate() {
        return cardate;
    }

    public void setCardate(String cardate) {
        this.cardate = cardate;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getNonaddmt() {
        return nonaddmt;
    }

    public void setNonaddmt(String nonaddmt) {
        this.nonaddmt = nonaddmt;
    }

    public String getAddamt() {
        return addamt;
    }

    public void setAddamt(String addamt) {
        this.addamt = addamt;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getTrandate() {
        return trandate;
    }

    public void setTrandate(String trandate) {
        this.trandate = trandate;
    }

    public String getTrantime() {
        return trantime;
    }

    public void setTrantime(String trantime) {
        this.trantime = trantime;
    }

    public String getTracno() {
        return tracno;
    }

    public void setTracno(String tracno) {
        this.tracno = tracno;
    }

    public String getIcpstrno() {
        return icpstrno;
    }

    public void setIcpstrno(String icpstrno) {
        this.icpstrno = icpstrno;
    }

    public String getOuttrno() {
        return outtrno;
    }

    public void setOuttrno(String outtrno) {
        this.outtrno = outtrno;
    }

    public String getIcdata() {
        return icdata;
    }

    public void setIcdata(String icdata) {
        this.icdata = icdata;
    }
}
