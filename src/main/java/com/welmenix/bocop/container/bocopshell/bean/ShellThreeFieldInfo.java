package com.welmenix.bocop.container.bocopshell.bean;

/**
 * 类型、日期、值三项查询条件；只有setter，设置后不能从本类读回
 */
public class ShellThreeFieldInfo
{
    private String type;
    
    private String date;
    
    private String value;
    
    public void setType(String type)
    {
        this.type = type;
    }
    
    public void setDate(String date)
    {
        this.date = date;
    }
    
    public void setValue(String value)
    {
        this.value = value;
    }
}
