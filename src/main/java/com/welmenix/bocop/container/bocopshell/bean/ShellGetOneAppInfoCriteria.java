/*
 * Adds one clientkey string to BaseBean, with a getter and setter. The string is null until it is
 * set.
 */
package com.welmenix.bocop.container.bocopshell.bean;

import com.welmenix.bocop.base.bean.BaseBean;

public class ShellGetOneAppInfoCriteria extends BaseBean
{
    private String clientkey;
    
    public String getClientkey()
    {
        return clientkey;
    }
    
    public void setClientkey(String clientkey)
    {
        this.clientkey = clientkey;
    }
}
