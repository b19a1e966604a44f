/*
 * Holds six strings for one app: catversion, clientkey, appname, appurl, logourl and appversion.
 * Each has a plain getter and setter and is null until set. Its clientkey shares a name with the
 * one in ShellGetOneAppInfoCriteria, but nothing in either class links the two values.
 */
package com.welmenix.bocop.container.bocopshell.bean;

import com.welmenix.bocop.base.bean.BaseBean;

public class ShellGetOneAppInfoResponse extends BaseBean
{
    private String catversion;
    
    private String clientkey;
    
    private String appname;
    
    private String appurl;
    
    private String logourl;
    
    private String appversion;
    
    public String getClientkey()
    {
        return clientkey;
    }
    
    public void setClientkey(String clientkey)
    {
        this.clientkey = clientkey;
    }
    
    public String getAppname()
    {
        return appname;
    }
    
    public void setAppname(String appname)
    {
        this.appname = appname;
    }
    
    public String getLogourl()
    {
        return logourl;
    }
    
    public void setLogourl(String logourl)
    {
        this.logourl = logourl;
    }
    
    /**
     * appurl and logourl are stored as plain text, with no URL format check when they are set.
     */
    public String getAppurl()
    {
        return appurl;
    }
    
    public void setAppurl(String appurl)
    {
        this.appurl = appurl;
    }
    
    /**
     * appversion and catversion are separate strings, and nothing here compares or orders them.
     */
    public String getAppversion()
    {
        return appversion;
    }
    
    public void setAppversion(String appversion)
    {
        this.appversion = appversion;
    }
    
    public String getCatversion()
    {
        return catversion;
    }
    
    public void setCatversion(String catversion)
    {
        this.catversion = catversion;
    }
}
