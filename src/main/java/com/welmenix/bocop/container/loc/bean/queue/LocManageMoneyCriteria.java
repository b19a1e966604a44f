/*
 * Wraps one list of LocBankInfo as a request bean. toString embeds the list's own string form and
 * prints "null" when no list was set.
 */
package com.welmenix.bocop.container.loc.bean.queue;

import com.welmenix.bocop.base.bean.BaseBean;

import java.util.List;

public class LocManageMoneyCriteria extends BaseBean {
    private List<LocBankInfo> applist;

    public List<LocBankInfo> getApplist() {
        return applist;
    }

    public void setApplist(List<LocBankInfo> applist) {
        this.applist = applist;
    }
    @Override
    public String toString() {
        return "ManageMoneyCriteria [applist=" + applist + "]";
    }
}
