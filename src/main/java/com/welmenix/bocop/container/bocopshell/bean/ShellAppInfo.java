package com.welmenix.bocop.container.bocopshell.bean;

/**
 * 首页九宫格的一项：名称、包名、图标、应用编号、类别，还款提醒那一项另带还款日期
 */
public class ShellAppInfo
{
    public String appName;

    public String appPackageName;

    public int iconResId;

    public String appCode;

    public String appCategory;

    public String repayDate;

    public int getIconResId()
    {
        return iconResId;
    }
}
