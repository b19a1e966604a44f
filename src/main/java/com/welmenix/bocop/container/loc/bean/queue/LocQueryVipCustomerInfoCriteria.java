package com.welmenix.bocop.container.loc.bean.queue;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * VIP客户信息查询请求
 */
public class LocQueryVipCustomerInfoCriteria extends BaseBean {

    private String orgidt;
    private String proOrg;
    private String certType;
    private String certNo;

    public void setOrgidt(String orgidt) {
        this.orgidt = orgidt;
    }

    public void setProOrg(String proOrg) {
        this.proOrg = proOrg;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }
}
