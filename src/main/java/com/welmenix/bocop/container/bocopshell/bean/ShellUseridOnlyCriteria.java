package com.welmenix.bocop.container.bocopshell.bean;

/**
 * 只带客户号的查询条件
 */
public class ShellUseridOnlyCriteria
{
    private String custNo;

    public void setCustNo(String custNo)
    {
        this.custNo = custNo;
    }
}
