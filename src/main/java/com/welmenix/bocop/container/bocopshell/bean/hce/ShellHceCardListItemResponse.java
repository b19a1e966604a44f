/*
 * Carries one entry of a signed-card list reply as seven string fields with plain getters and
 * setters. It is serialisable and built on BaseBean, and ShellHceCardListResponse holds these
 * entries in its list.
 */
package com.welmenix.bocop.container.bocopshell.bean.hce;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class ShellHceCardListItemResponse extends BaseBean implements Serializable {

    /**
     * A fixed value, so serialised instances stay readable as long as the class shape stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String afficardOrg;

    private String fpan;

    /**
     * Held as text like every other field here; callers that compare or add amounts must parse it
     * first.
     */
    private String singleTransactionAmountLimit;

    private String cardType;

    private String afficardNo;

    private String custTel;

    /**
     * Spelled with a capital C, unlike afficardOrg and afficardNo, and its accessors follow that
     * spelling.
     */
    private String affiCardStat;


    public String getAfficardOrg() {
        return afficardOrg;
    }

    public void setAfficardOrg(String afficardOrg) {
        this.afficardOrg = afficardOrg;
    }

    public String getFpan() {
        return fpan;
    }

    public void setFpan(String fpan) {
        this.fpan = fpan;
    }

    public String getSingleTransactionAmountLimit() {
        return singleTransactionAmountLimit;
    }

    public void setSingleTransactionAmountLimit(
            String singleTransactionAmountLimit) {
        this.singleTransactionAmountLimit = singleTransactionAmountLimit;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getAfficardNo() {
        return afficardNo;
    }

    public void setAfficardNo(String afficardNo) {
        this.afficardNo = afficardNo;
    }

    public String getCustTel() {
        return custTel;
    }

    public void setCustTel(String custTel) {
        this.custTel = custTel;
    }

    public String getAffiCardStat() {
        return affiCardStat;
    }

    public void setAffiCardStat(String affiCardStat) {
        this.affiCardStat = affiCardStat;
    }

}
