/*
 * Pairs one LocBranchQueueInfo and one LocManageMoneyInfo in a single response bean. Both start
 * null and are replaced by their setters, and toString concatenates the two, so it prints "null"
 * for an unset part.
 */
package com.welmenix.bocop.container.loc.bean.queue;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class LocBranchQueueResponse extends BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public LocBranchQueueInfo getNumberQuery() {
        return numberQuery;
    }

    public void setNumberQuery(LocBranchQueueInfo numberQuery) {
        this.numberQuery = numberQuery;
    }

    public LocManageMoneyInfo getAppListByBank() {
        return appListByBank;
    }

    public void setAppListByBank(LocManageMoneyInfo appListByBank) {
        this.appListByBank = appListByBank;
    }

    /**
     * Held by reference, so the getters hand back these same objects, not copies.
     */
    private LocBranchQueueInfo numberQuery;
    private LocManageMoneyInfo appListByBank;

    @Override
    public String toString() {
        return "BranchQueueResponse [numberQuery=" + numberQuery + ", AppListByBank=" + appListByBank + "]";
    }

}
