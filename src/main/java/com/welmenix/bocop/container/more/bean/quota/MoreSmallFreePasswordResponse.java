/*
 * Wraps a single usrflag string, held exactly as given with no parsing or checks; it is null until
 * setUsrflag is called.
 */
package com.welmenix.bocop.container.more.bean.quota;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class MoreSmallFreePasswordResponse extends BaseBean implements Serializable
{
    private static final long serialVersionUID = 1L;
    private String usrflag;

    /**
     * @return the usrflag
     */
    public String getUsrflag() {
        return usrflag;
    }

    /**
     * @param usrflag
     *            the usrflag to set
     */
    public void setUsrflag(String usrflag) {
        this.usrflag = usrflag;
    }
}
