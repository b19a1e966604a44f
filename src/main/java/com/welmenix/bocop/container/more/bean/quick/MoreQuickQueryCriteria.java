/*
 * Request bean for a quick-payment query, giving the customer number, channel and system flags and
 * a period, all strings with no defaults.
 */
package com.welmenix.bocop.container.more.bean.quick;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 快速支付查询入参
 *
 */
public class MoreQuickQueryCriteria extends BaseBean implements Serializable {
    /** serialVersionUID  */
    private static final long serialVersionUID = 1L;

    private String custNo;

    /**
     * Unlike CustomerInfoDTO, channelFlag here has no default, so it stays null unless set.
     */
    private String channelFlag;

    private String systemFlag;

    /**
     * period is kept as a plain string, and this bean does not check its format.
     */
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
