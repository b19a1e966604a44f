/*
 * Plain Serializable data holder for one payee in a shake result list. It carries the distance,
 * payee user id, receiving account number, the lmtamtin value and the payee name, all kept as
 * strings with no parsing or checks.
 */
package com.welmenix.bocop.container.pay.bean.shake;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class PayShakeUserInfo extends BaseBean implements Serializable {

    /**
     * A fixed version id keeps instances that were already serialized readable, as long as the
     * field set stays compatible.
     */
    private static final long serialVersionUID = 1L;
    private String distance;//距离
    private String incomeusrid;
    private String incomeaccount;//收款账号（银行卡号）
    /**
     * Kept as an unparsed string; no accessor here converts or checks it.
     */
    private String lmtamtin;
    private String incomename;//收款人名称

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDistance() {
        return distance;
    }

    public void setIncomeusrid(String incomeusrid) {
        this.incomeusrid = incomeusrid;
    }

    public String getIncomeusrid() {
        return incomeusrid;
    }

    public void setIncomeaccount(String incomeaccount) {
        this.incomeaccount = incomeaccount;
    }

    public String getIncomeaccount() {
        return incomeaccount;
    }

    public void setLmtamtin(String lmtamtin) {
        this.lmtamtin = lmtamtin;
    }

    public String getLmtamtin() {
        return lmtamtin;
    }

    public void setIncomename(String incomename) {
        this.incomename = incomename;
    }

    public String getIncomename() {
        return incomename;
    }

}
