package com.welmenix.bocop.container.bocopshell.bean.bill;

/**
 * 信用卡已出账单查询条件：用户、卡、账单月份、起始条数和每页条数
 */
public class ShellIssuedBillQueryCriteria
{
    private String userid;

    private String limitamt;

    private String accdate;

    private String stnum;

    private String selnum;

    public void setUserid(String userid)
    {
        this.userid = userid;
    }

    public void setLimitamt(String limitamt)
    {
        this.limitamt = limitamt;
    }

    public void setAccdate(String accdate)
    {
        this.accdate = accdate;
    }

    public void setStnum(String stnum)
    {
        this.stnum = stnum;
    }

    public void setSelnum(String selnum)
    {
        this.selnum = selnum;
    }
}
