/*
 * Holds the fields for a message-code request: identifiers, a card number, a type and an account,
 * plus three fields that start with fixed defaults. Callers fill what they need through the
 * setters. Any field left unset keeps its default, which is null for usrid, cardno, randtrantype,
 * accrem and userid.
 */
package com.welmenix.bocop.container.bean.user;

/**
 * <p>【短信验证码请求]</p> <br>
 **/
public class GetMessageCodeCriteria {
    private String usrid;

    public String getUsrid() {
        return usrid;
    }

    public void setUsrid(String usrid) {
        this.usrid = usrid;
    }

    private String cardno;

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    private String randtrantype;

    public String getRandtrantype() {
        return randtrantype;
    }

    public void setRandtrantype(String randtrantype) {
        this.randtrantype = randtrantype;
    }

    private String accrem;

    public String getAccrem() {
        return accrem;
    }

    public void setAccrem(String accrem) {
        this.accrem = accrem;
    }

    /**
     * userid is a separate field from usrid, and setting one never changes the other.
     */
    private String userid;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * priority, cardsta and syschannel start as "02", "Y" and "01", so their getters return these
     * values unless a setter replaces them.
     */
    private String priority = "02";

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    private String cardsta = "Y";

    public String getCardsta() {
        return cardsta;
    }

    public void setCardsta(String cardsta) {
        this.cardsta = cardsta;
    }

    private String syschannel = "01";

    public String getSyschannel() {
        return syschannel;
    }

    public void setSyschannel(String syschannel) {
        this.syschannel = syschannel;
    }

}
