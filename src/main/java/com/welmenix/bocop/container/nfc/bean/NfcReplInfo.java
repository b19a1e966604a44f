package com.welmenix.bocop.container.nfc.bean;

import java.io.Serializable;

/**
 * 圈存返回
 * 
 * 
 */
public class NfcReplInfo implements Serializable {

    /**
     * Fixed so serialized results from one build remain readable in another. Alter it only when
     * old data cannot fit the current fields.
     */
    private static final long serialVersionUID = 1L;

    /**
     * All fields start null, and the setters store any value including null, so readers must
     * handle absent values.
     */
    private String trnpan;

    private String cadexp;

    private String cadamt;

    /**
     * This and the other amount fields are strings that are never parsed here. Arithmetic on them
     * must convert first and handle bad input.
     */
    private String nonaddmt;

    private String replmt;

    /**
     * Serialization matches fields by name. Renaming one drops its value when reading data stored
     * before the rename.
     */
    private String extnum;

    private String icpstraceno;

    /**
     * Date and time are separate strings with no check that both are present or consistent with
     * each other.
     */
    private String trandate;

    private String traceno;

    private String trantime;

    /**
     * Kept as text like the amounts. A missing or non-numeric value shows up only where something
     * parses it.
     */
    private String trnfee;

    private String icdata;

    // 协议类型
    private String protype;

    // 附属卡类型
    private String cadtype;

    private String currency; // 币别

    /**
     * @return the protype
     */
    public String getProtype() {
        return protype;
    }

    /**
     * @param protype
     *            the protype to set
     */
    public void setProtype(String protype) {
        this.protype = protype;
    }

    /**
     * @return the cadtype
     */
    public String getCadtype() {
        return cadtype;
    }

    /**
     * @param cadtype
     *            the cadtype to set
     */
    public void setCadtype(String cadtype) {
        this.cadtype = cadtype;
    }

    /**
     * @return the currency
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * @param currency
     *            the currency to set
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * @return the icpstraceno
     */
    public String getIcpstraceno() {
        return icpstraceno;
    }

    /**
     * @param icpstraceno
     *            the icpstraceno to set
     */
    public void setIcpstraceno(String icpstraceno) {
        this.icpstraceno = icpstraceno;
    }

    /**
     * @return the trandate
     */
    public String getTrandate() {
        return trandate;
    }

    /**
     * @param trandate
     *            the trandate to set
     */
    public void setTrandate(String trandate) {
        this.trandate = trandate;
    }

    /**
     * @return the trantime
     */
    public String getTrantime() {
        return trantime;
    }

    /**
     * @param trantime
     *            the trantime to set
     */
    public void setTrantime(String trantime) {
        this.trantime = trantime;
    }

    /**
     * @return the traceno
     */
    public String getTraceno() {
        return traceno;
    }

    /**
     * @param traceno
     *            the traceno to set
     */
    public void setTraceno(String traceno) {
        this.traceno = traceno;
    }

    /**
     * Reads the class constant and uses no instance state. Because it is static, it does not
     * appear as a bean property.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * @return the trnpan
     */
    public String getTrnpan() {
        return trnpan;
    }

    /**
     * @param trnpan
     *            the trnpan to set
     */
    public void setTrnpan(String trnpan) {
        this.trnpan = trnpan;
    }

    /**
     * @return the cadexp
     */
    public String getCadexp() {
        return cadexp;
    }

    /**
     * @param cadexp
     *            the cadexp to set
     */
    public void setCadexp(String cadexp) {
        this.cadexp = cadexp;
    }

    /**
     * @return the cadamt
     */
    public String getCadamt() {
        return cadamt;
    }

    /**
     * @param cadamt
     *            the cadamt to set
     */
    public void setCadamt(String cadamt) {
        this.cadamt = cadamt;
    }

    /**
     * @return the nonaddmt
     */
    public String getNonaddmt() {
        return nonaddmt;
    }

    /**
     * @param nonaddmt
     *            the nonaddmt to set
     */
    public void setNonaddmt(String nonaddmt) {
        this.nonaddmt = nonaddmt;
    }

    /**
     * @return the replmt
     */
    public String getReplmt() {
        return replmt;
    }

    /**
     * @param replmt
     *            the replmt to set
     */
    public void setReplmt(String replmt) {
        this.replmt = replmt;
    }

    /**
     * @return the icdata
     */
    public String getIcdata() {
        return icdata;
    }

    /**
     * @param icdata
     *            the icdata to set
     */
    public void setIcdata(String icdata) {
        this.icdata = icdata;
    }

    /**
     * @return the trnfee
     */
    public String getTrnfee() {
        return trnfee;
    }

    /**
     * @param trnfee
     *            the trnfee to set
     */
    public void setTrnfee(String trnfee) {
        this.trnfee = trnfee;
    }

    /**
     * @return the extnum
     */
    public String getExtnum() {
        return extnum;
    }

    /**
     * @param extnum
     *            the extnum to set
     */
    public void setExtnum(String extnum) {
        this.extnum = extnum;
    }
}
