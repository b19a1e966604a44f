/*
 * Holds the strings bankurl and bankimgurl and a list of LocBankInfo. LocBranchQueueResponse
 * carries one of these as appListByBank, and toString prints all three values.
 */
package com.welmenix.bocop.container.loc.bean.queue;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class LocManageMoneyInfo extends BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
    private String bankurl;
    private String bankimgurl;

    public String getBankurl() {
        return bankurl;
    }

    public void setBankurl(String bankurl) {
        this.bankurl = bankurl;
    }

    public String getBankimgurl() {
        return bankimgurl;
    }

    public void setBankimgurl(String bankimgurl) {
        this.bankimgurl = bankimgurl;
    }

    public List<LocBankInfo> getApplist() {
        return applist;
    }

    public void setApplist(List<LocBankInfo> applist) {
        this.applist = applist;
    }

    /**
     * The getter returns this same list object, so changes a caller makes to it show up in this
     * bean and in its toString.
     */
    private List<LocBankInfo> applist;

    @Override
    public String toString() {
        return "ManageMoneyInfo [bankurl=" + bankurl + ", bankimgurl=" + bankimgurl + ", applist=" + applist + "]";
    }

}
