/*
 * Holds one issued statement. Period dates, currency, limits, balances and repayment figures are
 * strings, the record count is an int, and the statement's items are a list of ShellBillFields in
 * saplist. Every value is stored and returned as given, with no parsing or cross-checking. For
 * example, thisbalance is not derived from lastbalance, expendtotal and deposittotal here. Setting
 * limitusable likewise never changes limithightest.
 */
package com.welmenix.bocop.container.bocopshell.bean.bill;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

public class ShellIssuedBill extends BaseBean implements Serializable
{
    /**
     * Fixed at 1L. Changing it makes Java deserialization reject streams written with the old
     * value.
     */
    private static final long serialVersionUID = 1L;
    
    /*
     * 本期账务起始日期
     */
    private String stdate;
    
    /*
     * 本期账务到期日期
     */
    private String endate;
    
    /*
     * 出账日期
     */
    private String accdate;
    
    /*
     * 币种
     */
    private String currency;
    
    /*
     * 账单记录条数
     */
    private int    record_count;
    
    /*
     * 信用额度
     */
    private String limithightest;
    
    /*
     * 可用额度
     */
    private String limitusable;
    
    /*
     * 上期账单余额
     */
    private String lastbalance;
    
    /*
     * 本期账单支出合计
     */
    private String expendtotal;
    
    /*
     * 本期账单存入合计
     */
    private String deposittotal;
    
    /*
     * 本期账单余额
     */
    private String thisbalance;
    
    /*
     * 到期还款日
     */
    private String repaydate;
    
    /*
     * 最低还款额
     */
    private String repaysmallest;
    
    /*
     * 第二币种
     */
    private String coinflag;
    
    /*
     * 每一项账单的信息
     */
    private ArrayList<ShellBillFields> saplist;
    
    /**
     * The date strings stdate, endate, accdate and repaydate are kept as text without a format or
     * order check, so an endate earlier than stdate is accepted as is.
     */
    public String getStdate()
    {
        return stdate;
    }
    
    public void setStdate(String stdate)
    {
        this.stdate = stdate;
    }
    
    public String getEndate()
    {
        return endate;
    }
    
    public void setEndate(String endate)
    {
        this.endate = endate;
    }
    
    public String getAccdate()
    {
        return accdate;
    }
    
    public void setAccdate(String accdate)
    {
        this.accdate = accdate;
    }
    
    public String getCurrency()
    {
        return currency;
    }
    
    public void setCurrency(String currency)
    {
        this.currency = currency;
    }
    
    public String getLimithightest()
    {
        return limithightest;
    }
    
    public void setLimithightest(String limithightest)
    {
        this.limithightest = limithightest;
    }
    
    public String getLimitusable()
    {
        return limitusable;
    }
    
    public void setLimitusable(String limitusable)
    {
        this.limitusable = limitusable;
    }
    
    /**
     * The amount strings have no initializer and start null, so new BigDecimal(getLastbalance())
     * throws NullPointerException until a value is set.
     */
    public String getLastbalance()
    {
        return lastbalance;
    }
    
    public void setLastbalance(String lastbalance)
    {
        this.lastbalance = lastbalance;
    }
    
    public String getExpendtotal()
    {
        return expendtotal;
    }
    
    public void setExpendtotal(String expendtotal)
    {
        this.expendtotal = expendtotal;
    }
    
    public String getDeposittotal()
    {
        return deposittotal;
    }
    
    public void setDeposittotal(String deposittotal)
    {
        this.deposittotal = deposittotal;
    }
    
    public String getThisbalance()
    {
        return thisbalance;
    }
    
    public void setThisbalance(String thisbalance)
    {
        this.thisbalance = thisbalance;
    }
    
    public String getRepaydate()
    {
        return repaydate;
    }
    
    public void setRepaydate(String repaydate)
    {
        this.repaydate = repaydate;
    }
    
    public String getRepaysmallest()
    {
        return repaysmallest;
    }
    
    public void setRepaysmallest(String repaysmallest)
    {
        this.repaysmallest = repaysmallest;
    }
    
    public String getCoinflag()
    {
        return coinflag;
    }
    
    public void setCoinflag(String coinflag)
    {
        this.coinflag = coinflag;
    }
    
    /**
     * record_count is a primitive int, so it reads 0 until set rather than null. Nothing here
     * keeps it equal to saplist's size; a three-item list can sit beside a count of 0.
     */
    public int getRecord_count()
    {
        return record_count;
    }
    
    public void setRecord_count(int record_count)
    {
        this.record_count = record_count;
    }
    
    /**
     * Returns the stored ArrayList itself, or null before setSaplist runs. ArrayList and
     * ShellBillFields both implement Serializable, so the items are written along with this object
     * under Java serialization.
     */
    public ArrayList<ShellBillFields> getSaplist()
    {
        return saplist;
    }
    
    /**
     * Stores the caller's list reference without copying it. Later adds or removes on that list
     * change what getSaplist returns.
     */
    public void setSaplist(ArrayList<ShellBillFields> saplist)
    {
        this.saplist = saplist;
    }
    
}
