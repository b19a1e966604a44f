package com.welmenix.bocop.container.nfc.bean;

import java.io.Serializable;

/**
 * 圈存冲正应急 输入参数
 * 
 * 
 */
public class NfcReplAddCorrCriteria implements Serializable {

    /**
     * Fixed so instances serialized by one build can be read by another. Bump it only for
     * incompatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Defaults to an empty string rather than null, unlike every other field here. Passing null to
     * the setter undoes that.
     */
    private String origdtcode = "";

    /**
     * Java serialization matches fields by name. Renaming any field here loses its value when
     * reading data written before the rename.
     */
    private String trnpan; // 输入

    private String pansqn; // 输入

    private String cadlmt;

    private String trnlmt;

    private String cadexp;

    /**
     * Amounts are kept as strings and never checked here. A malformed value passes through
     * untouched until something parses it.
     */
    private String cadamt;

    private String icdata; // 输入

    private String oldapptraceno;

    private String currency;

    /**
     * Held as text like the other amounts. Any arithmetic on it must parse it first and handle a
     * null or non-numeric value.
     */
    private String boardamt;// 圈存冲正金额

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
     * @return the cadlmt
     */
    public String getCadlmt() {
        return cadlmt;
    }

    /**
     * @param cadlmt
     *            the cadlmt to set
     */
    public void setCadlmt(String cadlmt) {
        this.cadlmt = cadlmt;
    }

    /**
     * @return the trnlmt
     */
    public String getTrnlmt() {
        return trnlmt;
    }

    /**
     * @param trnlmt
     *            the trnlmt to set
     */
    public void setTrnlmt(String trnlmt) {
        this.trnlmt = trnlmt;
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
     * @return the oldapptraceno
     */
    public String getOldapptraceno() {
        return oldapptraceno;
    }

    /**
     * @param oldapptraceno
     *            the oldapptraceno to set
     */
    public void setOldapptraceno(String oldapptraceno) {
        this.oldapptraceno = oldapptraceno;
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
     * @return the origdtcode
     */
    public String getOrigdtcode() {
        return origdtcode;
    }

    /**
     * @param origdtcode
     *            the origdtcode to set
     */
    public void setOrigdtcode(String origdtcode) {
        this.origdtcode = origdtcode;
    }

}
