/*
 * Query criteria made of four strings, custNo, channelFlag, systemFlag and period, each exposed
 * through a plain getter and setter with no checks. No field has a default, so any field not set
 * stays null, and since the class is Serializable all four travel with it when it is serialized.
 */
package com.welmenix.bocop.container.more.bean.quota;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class MoreQuickQueryCriteria extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String custNo;
    private String channelFlag;
    private String systemFlag;
    private String period;

    public String getCustNo() {
        return custNo;
    }
    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    public String getChannelFlag() {
        return channelFlag;
    }
    public void setChannelFlag(String channelFlag) {
        this.channelFlag = channelFlag;
    }

    public String getSystemFlag() {
        return systemFlag;
    }
    public void setSystemFlag(String systemFlag) {
        this.systemFlag = systemFlag;
    }

    public String getPeriod() {
        return period;
    }
    public void setPeriod(String period) {
        this.period = period;
    }
}
