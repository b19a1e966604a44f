/*
 * Holds three strings with plain accessors. Each is null until set and is returned as stored.
 */
package com.welmenix.bocop.container.loc.bean.queue;

import com.welmenix.bocop.base.bean.BaseBean;

public class LocQueryCurrentBranchFormResponse extends BaseBean {
    public String getCorQueueName() {
        return corQueueName;
    }

    public void setCorQueueName(String corQueueName) {
        this.corQueueName = corQueueName;
    }

    private String corQueueName;
    private String corquewnoPeope;

    public String getCorquewnoPeope() {
        return corquewnoPeope;
    }

    public void setCorquewnoPeope(String corquewnoPeope) {
        this.corquewnoPeope = corquewnoPeope;
    }

    /**
     * This getter is getBranchNoPeople with a capital N, while LocGetNumberResponse uses
     * getBranchnoPeople. Code that moves values between the two classes must use each class's own
     * name.
     */
    public String getBranchNoPeople() {
        return branchNoPeople;
    }

    public void setBranchNoPeople(String branchNoPeople) {
        this.branchNoPeople = branchNoPeople;
    }

    private String branchNoPeople;
}
