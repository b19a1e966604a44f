/*
 * Request bean pairing a mobile number with the check code received on it, so both can be sent
 * together for validation.
 */
package com.welmenix.bocop.container.loc.bean;

import com.welmenix.bocop.base.bean.BaseBean;

public class LocValidateMsgCriteria extends BaseBean
{

    private String mobleno;//手机号码
    private String chkcode;//手机验证码

    public String getMobleno()
    {
        return mobleno;
    }

    public void setMobleno(String mobleno)
    {
        this.mobleno = mobleno;
    }

    public String getChkcode()
    {
        return chkcode;
    }

    public void setChkcode(String chkcode)
    {
        this.chkcode = chkcode;
    }
}
