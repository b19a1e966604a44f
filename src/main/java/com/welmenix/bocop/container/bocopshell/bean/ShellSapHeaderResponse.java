package com.welmenix.bocop.container.bocopshell.bean;

/**
 * 壳版本查询的返回：最新版本、是否强制更新(need_update为"1")、新功能说明、取下载地址的链接
 */
public class ShellSapHeaderResponse
{
    private String version;

    private String appversion;

    private String need_update;

    private String new_function;

    private String appurl;

    public String getVersion()
    {
        return version;
    }

    public String getAppversion()
    {
        return appversion;
    }

    public String getNeed_update()
    {
        return need_update;
    }

    public String getNew_function()
    {
        return new_function;
    }

    public String getAppurl()
    {
        return appurl;
    }
}
