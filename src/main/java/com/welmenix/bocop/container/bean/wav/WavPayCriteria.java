/*
 * Holds the inputs of a scan-code pay or receive request as text: user, transaction type, two
 * limits, amount, currency, expdate, etokenval, chkcode and a phone number. Every field except
 * trantype and currency starts as an empty string, so those getters return "" rather than null
 * until a setter stores null. currency defaults to "001" and trantype to null. Amounts and limits
 * are kept as strings and are not parsed or range-checked here.
 */
package com.welmenix.bocop.container.bean.wav;

/**
 * <p>扫码收、付款处理</p> <br>
 **/
public class WavPayCriteria {
    // 用户id
    private String userid = "";
    // 交易类型
    private String trantype;
    // 交易限额
    private String lmtamtout = "";
    // 账户限额
    private String lmtamtin = "";
    // 交易金额
    private String tranamt = "";
    // 交易币种
    private String currency = "001";

    /**
     * These three are stored exactly as given, with no format or length check.
     */
    private String expdate = "";

    private String etokenval = "";

    private String chkcode = "";

    // 手机号
    private String mobleno = "";


    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getLmtamtout() {
        return lmtamtout;
    }

    public void setLmtamtout(String lmtamtout) {
        this.lmtamtout = lmtamtout;
    }

    public String getLmtamtin() {
        return lmtamtin;
    }

    public void setLmtamtin(String lmtamtin) {
        this.lmtamtin = lmtamtin;
    }

    public String getTranamt() {
        return tranamt;
    }

    public void setTranamt(String tranamt) {
        this.tranamt = tranamt;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getExpdate() {
        return expdate;
    }

    public void setExpdate(String expdate) {
        this.expdate = expdate;
    }

    public String getEtokenval() {
        return etokenval;
    }

    public void setEtokenval(String etokenval) {
        this.etokenval = etokenval;
    }

    public String getChkcode() {
        return chkcode;
    }

    public void setChkcode(String chkcode) {
        this.chkcode = chkcode;
    }

    public String getMobleno() {
        return mobleno;
    }

    public void setMobleno(String mobleno) {
        this.mobleno = mobleno;
    }

    /**
     * Returns null until setTrantype is called, unlike the other getters, which start from a
     * default string.
     */
    public String getTrantype() {
        return trantype;
    }

    public void setTrantype(String trantype) {
        this.trantype = trantype;
    }
}
