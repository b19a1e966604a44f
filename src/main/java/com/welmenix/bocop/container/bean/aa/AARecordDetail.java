/*
 * Serializable record detail holding totalnum and totalamount as strings, a list of DetailRecord
 * entries in saplist, and PromotersTime and PaymentStatus; it does no arithmetic or checking on
 * any of them.
 */
package com.welmenix.bocop.container.bean.aa;

import java.io.Serializable;
import java.util.ArrayList;

public class AARecordDetail implements Serializable {
    
    private String totalnum;
    private String totalamount;
    private ArrayList<DetailRecord> saplist;
    private String PromotersTime;
    
    
    
    private static final long serialVersionUID = 1L;

    public AARecordDetail() {
        super();
    }

    /**
     * The arguments run totals, time, status and then the list, which differs from the field
     * order; the list is stored by reference, not copied.
     */
    public AARecordDetail(String totalnum, String totalamount, String promotersTime, String paymentStatus,
            ArrayList<DetailRecord> saplist) {
        super();
        this.totalnum = totalnum;
        this.totalamount = totalamount;
        PromotersTime = promotersTime;
        PaymentStatus = paymentStatus;
        this.saplist = saplist;
    }

    private String PaymentStatus;


    public String getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(String totalnum) {
        this.totalnum = totalnum;
    }

    public String getTotalamount() {
        return totalamount;
    }

    public void setTotalamount(String totalamount) {
        this.totalamount = totalamount;
    }

    /**
     * Returns the stored list itself, so a caller that changes the list also changes this object.
     */
    public ArrayList<DetailRecord> getSaplist() {
        return saplist;
    }

    public void setSaplist(ArrayList<DetailRecord> saplist) {
        this.saplist = saplist;
    }

    public String getPromotersTime() {
        return PromotersTime;
    }

    public void setPromotersTime(String promotersTime) {
        PromotersTime = promotersTime;
    }

    public String getPaymentStatus() {
        return PaymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        PaymentStatus = paymentStatus;
    }

    @Override
    public String toString() {
        // Prints only the two totals and saplist, whose entries appear through their own toString;
        // PromotersTime and PaymentStatus are left out.
        return "AARecordDetail [totalnum=" + totalnum + ", totalamount=" + totalamount + ", saplist=" + saplist + "]";
    }

    

}
