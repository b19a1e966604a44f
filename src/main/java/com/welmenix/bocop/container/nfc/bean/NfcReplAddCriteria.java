package com.welmenix.bocop.container.nfc.bean;

import java.io.Serializable;

/**
 * 圈存应急 输入参数
 * 
 * 
 */
public class NfcReplAddCriteria implements Serializable {

    /**
     * Fixed so serialized instances stay compatible across builds. Alter it only when the field
     * layout changes incompatibly.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Starts as an empty string, while the other fields start null; the setter accepts null and
     * will replace that default.
     */
    private String origdtcode = "";

    /**
     * Serialization pairs fields by name. Renaming one drops its value when reading objects stored
     * under the old name.
     */
    private String trnpan; // 输入

    private String pansqn; // 输入

    private String cadlmt;

    private String trnlmt;

    private String cadexp;

    private String icdata; // 输入

    /**
     * Amounts here are plain strings with no numeric check. Two callers using different formats
     * would both be accepted.
     */
    private String cadamt;

    private String currency; // 币别

    private String apptraceno; // 应用流水号

    /**
     * Never parsed or range-checked in this class. A zero, negative or empty value is stored as
     * given.
     */
    private String boardamt;// 圈存金额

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
     * Static, so it reads the class constant rather than any instance state. Bean introspection
     * skips static methods, so it is not exposed as a property.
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
