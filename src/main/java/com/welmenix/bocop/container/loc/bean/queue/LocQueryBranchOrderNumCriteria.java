/*
 * Holds two request strings with plain accessors. queryDays stays text, so a day count such as "7"
 * is stored and returned as the string "7", not the int 7.
 */
package com.welmenix.bocop.container.loc.bean.queue;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 预约查询请求
 * 
 * orgNo 预约网点号, queryDays 预约可查天数
 */
public class LocQueryBranchOrderNumCriteria extends BaseBean {

    public String getOrgNo() {
        return orgNo;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }

    public String getQueryDays() {
        return queryDays;
    }

    public void setQueryDays(String queryDays) {
        this.queryDays = queryDays;
    }

    private String orgNo;
    private String queryDays;
}
