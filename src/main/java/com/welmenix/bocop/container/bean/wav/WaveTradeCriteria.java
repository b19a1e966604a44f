/*
 * Holds the filter for a paged transaction query as text: user, transaction type, date section, a
 * pay-or-payee selector and page number, all starting as null. toString gives a compact one-line
 * form of all five fields.
 */
package com.welmenix.bocop.container.bean.wav;

import java.io.Serializable;

public class WaveTradeCriteria implements Serializable {

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTrantype() {
        return trantype;
    }

    public void setTrantype(String trantype) {
        this.trantype = trantype;
    }

    public String getDatesection() {
        return datesection;
    }

    public void setDatesection(String datesection) {
        this.datesection = datesection;
    }

    public String getPayorpayee() {
        return payorpayee;
    }

    public void setPayorpayee(String payorpayee) {
        this.payorpayee = payorpayee;
    }

    public String getPageno() {
        return pageno;
    }

    public void setPageno(String pageno) {
        this.pageno = pageno;
    }




    private String userid;

    private String trantype;

    private String datesection;

    private String payorpayee;

    private String pageno;

    @Override
    public String toString(){
        // String concatenation prints unset fields as null. For example, userid "u1" and pageno
        // "2" with the rest unset gives {userid:u1, trantype:null, datesection:null,
        // payorpayee:null, pageno:2}.
        return "{userid:" + userid + ", trantype:" + trantype + ", datesection:" + datesection +
                ", payorpayee:" + payorpayee + ", pageno:" + pageno + "}";
    }
}
