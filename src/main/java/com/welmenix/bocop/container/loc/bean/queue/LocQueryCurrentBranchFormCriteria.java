package com.welmenix.bocop.container.loc.bean.queue;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 网点当前排队信息查询请求
 */
public class LocQueryCurrentBranchFormCriteria extends BaseBean {

    private String orgNo;
    private String custLevel;
    private String busType;

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }

    public void setCustLevel(String custLevel) {
        this.custLevel = custLevel;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }
}
