/*
 * Request bean carrying only the mobile number, presumably for asking that a message be sent to
 * it.
 */
package com.welmenix.bocop.container.loc.bean;

import com.welmenix.bocop.base.bean.BaseBean;

public class LocGetMsgCriteria extends BaseBean
{

    private String mobleno;//手机号

    public String getMobleno()
    {
        return mobleno;
    }

    public void setMobleno(String mobleno)
    {
        this.mobleno = mobleno;
    }


}
