package com.welmenix.bocop.container.nfc.bean;

import java.io.Serializable;

public class NfcICCardProperty implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Nine constants whose ordinals run 0 to 8 in step with their suffixes. Inserting or
     * reordering one shifts ordinal() for every later constant.
     */
    public enum Property {
        CARD0, CARD1, CARD2, CARD3, CARD4, CARD5, CARD6, CARD7, CARD8
    }

    /**
     * Package-private fields, so code in the same package can read or write them without going
     * through the accessors.
     */
    String trnpan;

    String cadatt;

    String orgnum;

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
     * @return the cadatt
     */
    public String getCadatt() {
        return cadatt;
    }

    /**
     * @param cadatt
     *            the cadatt to set
     */
    public void setCadatt(String cadatt) {
        this.cadatt = cadatt;
    }

    /**
     * 发卡行标识
     * 
     * @return the orgnum
     */
    public String getOrgnum() {
        return orgnum;
    }

    /**
     * @param orgnum
     *            the orgnum to set
     */
    public void setOrgnum(String orgnum) {
        this.orgnum = orgnum;
    }

}
