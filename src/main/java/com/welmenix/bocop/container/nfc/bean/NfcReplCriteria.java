package com.welmenix.bocop.container.nfc.bean;

import java.io.Serializable;

/**
 * 圈存输入参数
 * 
 * 
 */
public class NfcReplCriteria implements Serializable {

    /**
     * Kept constant so instances serialized by one build still deserialize in another. Change it
     * only for incompatible layout changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The one field with a non-null default. The getter returns an empty string until set, and the
     * setter will accept null.
     */
    private String origdtcode = "";

    /**
     * Java serialization matches fields by name. Renaming any field here makes older stored data
     * read back as null for it.
     */
    private String apptraceno; // 应用流水号

    private String trnpan; // 输入

    private String pansqn; // 输入

    private String cadlmt;

    private String trnlmt;

    private String cadexp;

    private String icdata; // 输入

    private String currency; // 币别

    /**
     * Strings only. Nothing parses or bounds the amount, so an empty or non-numeric value travels
     * on unchanged.
     */
    private String boardamt;// 圈存金额

    private String cadamt;

    /**
     * @return the apptraceno
     */
    public String getApptraceno() {
        return apptraceno;
    }

    /**
     * @param apptraceno
     *            the apptraceno to set
     */
    public void setApptraceno(String apptraceno) {
        this.apptraceno = apptraceno;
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
     * Static accessor for the class constant. It holds no instance state, and bean introspection
     * does not list it as a property.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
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
