/*
 * Holds an old password, its OldPass_RC counterpart and an rs value for the password part of
 * quick-payment requests.
 */
package com.welmenix.bocop.container.more.bean.quick;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class Data extends BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String OldPass;

    private String OldPass_RC;

    private String rs;

    public String getOldPass() {
        return OldPass;
    }

    public void setOldPass(String OldPass) {
        this.OldPass = OldPass;
    }

    public String getOldPass_RC() {
        return OldPass_RC;
    }

    public void setOldPass_RC(String OldPass_RC) {
        this.OldPass_RC = OldPass_RC;
    }

    /**
     * An unset password field prints as null and a set one prints as the fixed mask, so a log line
     * still shows whether each was supplied.
     */
    @Override public String toString() {
        // Prints rs; OldPass and OldPass_RC are masked.
        return "data [OldPass=" + (OldPass == null ? null : "****") + ", OldPass_RC=" + (OldPass_RC == null ? null : "****") + ", rs=" + rs + "]";
    }

    public String getRs() {
        return rs;
    }

    public void setRs(String rs) {
        this.rs = rs;
    }
}
