package com.welmenix.bocop.container.nfc.bean;

import java.io.Serializable;

/**
 * Result holder with no defaults: every field stays null until set. Unlike the request classes, it
 * has no field that starts as an empty string.
 */
public class NfcReplAddInfo implements Serializable {

    /**
     * Fixed so objects serialized by one build can be read by another. Change it only when the
     * stored fields no longer line up.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Java serialization matches by field name, so renaming a field silently loses its value in
     * data written earlier.
     */
    private String trnpan;

    private String cadexp;

    private String cadamt;

    /**
     * This and the neighbouring amount fields are strings and are never parsed here. Sums or
     * comparisons must parse them and handle null.
     */
    private String nonaddmt;

    private String replmt;

    private String icdata;

    // 协议类型
    private String protype;

    // 附属卡类型
    private String cadtype;

    private String currency;

    private String icpstraceno;

    /**
     * Date and time arrive as two separate strings. Nothing ties them together or checks that they
     * are valid.
     */
    private String trandate;

    private String trantime;

    private String traceno;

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
     * Returns the class constant and touches no instance; being static, it is not treated as a
     * bean property.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
