/*
 * Holds four strings from one response, each with a getter and a setter. They start null and are
 * returned exactly as set, with no numeric conversion.
 */
package com.welmenix.bocop.container.loc.bean.queue;

import com.welmenix.bocop.base.bean.BaseBean;

public class LocGetNumberResponse extends BaseBean {
    private String agreeNum;
    public String getAgreeNum() {
        return agreeNum;
    }

    public void setAgreeNum(String agreeNum) {
        this.agreeNum = agreeNum;
    }

    public String getTicketNum() {
        return ticketNum;
    }

    public void setTicketNum(String ticketNum) {
        this.ticketNum = ticketNum;
    }

    public String getCorquewnoPeope() {
        return corquewnoPeope;
    }

    public void setCorquewnoPeope(String corquewnoPeope) {
        this.corquewnoPeope = corquewnoPeope;
    }

    public String getBranchnoPeople() {
        return branchnoPeople;
    }

    public void setBranchnoPeople(String branchnoPeople) {
        this.branchnoPeople = branchnoPeople;
    }

    /**
     * ticketNum, corquewnoPeope and branchnoPeople stay text, so a caller that needs numbers must
     * parse them and handle null itself.
     */
    private String ticketNum;
    private String corquewnoPeope;
    private String branchnoPeople;
}
