/*
 * Carries the result of an issued-bill query: the statement period and dates, the credit limits
 * and balances, the minimum repayment and a list of bill lines in saplist. Each field is filled
 * through its setter and read back through the matching getter, with no checks or conversion in
 * between. Amounts and dates stay as strings, so any parsing or formatting falls to the caller.
 */
package com.welmenix.bocop.container.wallet.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 已出账账单查询
 */
public class WalletIssuedBillQueryResponse extends BaseBean implements Serializable {

    /**
     * Fixed at 1 so serialized copies keep matching this class; changing it makes earlier
     * serialized forms fail to load.
     */
    private static final long serialVersionUID = 1L;
    private String stdate;//开始日期
    private String endate;//结束日期
    private String accdate;//账单日期
    private String currency;//币种
    /**
     * This and the amount fields below are plain strings, and nothing in this class checks that
     * they hold numbers.
     */
    private String limithightest;//信用额度/授信总额度
    private String limitusable;//可用额度
    private String lastbalance;//上期账单金额/本期总应还

    private String expendtotal;//消费合计
    private String deposittotal;//还款合计
    private String thisbalance;//本期账单金额
    private String repaydate;//到期还款日
    private String repaysmallest;//最低还款金额
    private String coinflag;//补登货币：001 人民币 014美元
    /**
     * A primitive int, so it reads 0 until set rather than null, and the class does not tie it to
     * the size of saplist.
     */
    private int record_count;//记录总数
    /**
     * Null until setSaplist is called, so callers must check before iterating; when the bean is
     * serialized, this list and its elements go with it.
     */
    private ArrayList<WalletBillFields> saplist;

    public String getStdate() {
        return stdate;
    }

    public void setStdate(String stdate) {
        this.stdate = stdate;
    }

    public String getEndate() {
        return endate;
    }

    public void setEndate(String endate) {
        this.endate = endate;
    }

    public String getAccdate() {
        return accdate;
    }

    public void setAccdate(String accdate) {
        this.accdate = accdate;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getLimithightest() {
        return limithightest;
    }

    public void setLimithightest(String limithightest) {
        this.limithightest = limithightest;
    }

    public String getLimitusable() {
        return limitusable;
    }

    public void setLimitusable(String limitusable) {
        this.limitusable = limitusable;
    }

    public String getLastbalance() {
        return lastbalance;
    }

    public void setLastbalance(String lastbalance) {
        this.lastbalance = lastbalance;
    }

    public String getExpendtotal() {
        return expendtotal;
    }

    public void setExpendtotal(String expendtotal) {
        this.expendtotal = expendtotal;
    }

    public String getDeposittotal() {
        return deposittotal;
    }

    public void setDeposittotal(String deposittotal) {
        this.deposittotal = deposittotal;
    }

    public String getThisbalance() {
        return thisbalance;
    }

    public void setThisbalance(String thisbalance) {
        this.thisbalance = thisbalance;
    }

    public String getRepaydate() {
        return repaydate;
    }

    public void setRepaydate(String repaydate) {
        this.repaydate = repaydate;
    }

    public String getRepaysmallest() {
        return repaysmallest;
    }

    public void setRepaysmallest(String repaysmallest) {
        this.repaysmallest = repaysmallest;
    }

    public String getCoinflag() {
        return coinflag;
    }

    public void setCoinflag(String coinflag) {
        this.coinflag = coinflag;
    }

    public int getRecord_count() {
        return record_count;
    }

    public void setRecord_count(int record_count) {
        this.record_count = record_count;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this bean.
     */
    public ArrayList<WalletBillFields> getSaplist() {
        return saplist;
    }

    public void setSaplist(ArrayList<WalletBillFields> saplist) {
        this.saplist = saplist;
    }
}
