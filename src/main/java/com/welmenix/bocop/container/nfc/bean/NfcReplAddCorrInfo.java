package com.welmenix.bocop.container.nfc.bean;

import java.io.Serializable;

/**
 * 批量圈存冲正应急 返回值
 * 
 * 
 */
public class NfcReplAddCorrInfo implements Serializable {

    /**
     * Fixed so serialized results from one build deserialize in another. Change it only when old
     * data can no longer map onto these fields.
     */
    private static final long serialVersionUID = 1L;

    /**
     * No field has a default, so every getter returns null until its setter has run.
     */
    private String trnpan;

    private String pansqn;

    private String oldicpstraceno;

    private String icpstraceno;

    private String traceno;

    /**
     * Text only: nothing here checks that it is numeric or matches the amount that was sent in the
     * request.
     */
    private String boardamt;// 圈存冲正金额

    private String icdata;

    private String currency;

    /**
     * Date and time are separate strings. Nothing here checks that both are present or that
     * together they form a valid moment.
     */
    private String trandate;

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
