package com.welmenix.bocop.container.nfc.bean;

import java.io.Serializable;

/**
 * 圈存冲正 输入参数
 * 
 * 
 */
public class NfcReplCorrCriteria implements Serializable {

    /**
     * Held fixed so serialized copies survive recompilation. Raise it only when the fields change
     * in a way old data cannot follow.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Empty string by default, so this getter alone returns non-null before anything is set,
     * unless null is passed to the setter.
     */
    private String origdtcode = "";

    /**
     * Fields are matched by name during deserialization. A renamed field reads back as null from
     * data stored before the rename.
     */
    private String trnpan; // 输入

    private String pansqn; // 输入

    private String cadlmt;

    private String trnlmt;

    private String cadexp;

    /**
     * All amounts in this request are strings with no validation. Format agreement is left
     * entirely to the callers.
     */
    private String cadamt;

    /**
     * Stored exactly as given. Zero, negative, blank or null values are all accepted here.
     */
    private String boardamt;// 圈存金额

    private String icdata; // 输入

    private String oldapptraceno;

    private String currency;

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
