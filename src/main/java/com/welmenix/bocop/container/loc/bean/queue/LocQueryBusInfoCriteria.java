/*
 * Holds one string, orgCd. The value passed to setOrgNo is what getOrgCd returns.
 */
package com.welmenix.bocop.container.loc.bean.queue;

import com.welmenix.bocop.base.bean.BaseBean;

public class LocQueryBusInfoCriteria extends BaseBean {
    public String getOrgCd() {
        return orgCd;
    }

    public void setOrgNo(String orgCd) {
        this.orgCd = orgCd;
    }

    private String orgCd;
}
