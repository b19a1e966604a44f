package com.welmenix.bocop.container.nfc.bean;

import java.io.Serializable;

/**
 * 圈存冲正 返回值
 * 
 * 
 */
public class NfcReplCorrInfo implements Serializable {

    /**
     * Fixed so serialized results stay compatible between builds. Change it only alongside
     * incompatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Every field starts null and keeps whatever the setter receives, including null or an empty
     * string.
     */
    private String trnpan;

    private String pansqn;

    private String oldicpstraceno;

    private String icpstraceno;

    private String traceno;

    private String extnum;

    /**
     * Text, not a number: it may differ in format from the amount in the request, and nothing here
     * reconciles the two.
     */
    private String boardamt;// 圈存冲正金额
    private String icdata;

    private String currency;

    /**
     * Date and time are kept separately. No check confirms that both are set or that they describe
     * a real moment.
     */
    private String trandate;

    /**
     * Serialization binds by field name. Renaming this or any other field loses its value in data
     * written under the old name.
     */
    private String trantime;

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
     * @return the pansqn
     */
    public String getPansqn() {
        return pansqn;
    }

    /**
     * @param pansqn
     *            the pansqn to set
     */
    public void setPansqn(String pansqn) {
        this.pansqn = pansqn;
    }

    /**
     * @return the boardamt
     */
    public String getBoardamt() {
        return boardamt;
    }

    /**
     * @param boardamt
     *            the boardamt to set
     */
    public void setBoardamt(String boardamt) {
        this.boardamt = boardamt;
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
     * @return the oldicpstraceno
     */
    public String getOldicpstraceno() {
        return oldicpstraceno;
    }

    /**
     * @param oldicpstraceno
     *            the oldicpstraceno to set
     */
    public void setOldicpstraceno(String oldicpstraceno) {
        this.oldicpstraceno = oldicpstraceno;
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
}
