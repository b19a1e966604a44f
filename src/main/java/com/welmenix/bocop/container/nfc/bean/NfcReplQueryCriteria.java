package com.welmenix.bocop.container.nfc.bean;

import java.io.Serializable;

/**
 * 圈存查询输入参数
 * 
 * 
 */
public class NfcReplQueryCriteria implements Serializable {

    /**
     * Fixed so serialized copies survive recompilation. Change it only when the stored fields no
     * longer match older data.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Empty string by default, while the other fields start null. Passing null to the setter
     * replaces the default.
     */
    private String origdtcode = "";

    /**
     * 卡号
     */
    private String trnpan;

    /**
     * Stored as given, with no length or format check, like every other field in this class.
     */
    private String pansqn;

    private String cadexp;

    /**
     * 卡余额
     */
    private String cadamt;

    private String cadlmt;

    /**
     * Serialization pairs fields by name, so renaming any field here loses its value in data
     * written under the old name.
     */
    private String trnlmt;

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
