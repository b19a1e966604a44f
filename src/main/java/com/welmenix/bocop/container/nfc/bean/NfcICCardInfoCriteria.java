package com.welmenix.bocop.container.nfc.bean;

import java.io.Serializable;

/**
 * 获取IC卡信息输入参数
 * 
 * 
 */
public class NfcICCardInfoCriteria implements Serializable {

    /**
     * Fixed explicitly so serialized instances stay readable after recompiling. Change it only
     * when a field change makes older streams unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The only field with a default. The getter returns an empty string until set, while every
     * other getter returns null; the setter can still store null.
     */
    private String origdtcode = "";

    private String trnpan;

    private String pansqn;

    /**
     * Stored as text with no parsing or range check. Callers must agree on the amount format
     * before comparing or adding values.
     */
    private String cadamt;

    private String cadlmt;

    private String trnlmt;

    /**
     * No format check is made; whatever string is set comes back unchanged.
     */
    private String cadexp;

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
     * 卡电子现金、余额
     * 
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
     * IC卡圈存限额
     * 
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
     * ic卡有效期
     * 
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

    public String getOrigdtcode() {
        return origdtcode;
    }

    public void setOrigdtcode(String origdtcode) {
        this.origdtcode = origdtcode;
    }
}
