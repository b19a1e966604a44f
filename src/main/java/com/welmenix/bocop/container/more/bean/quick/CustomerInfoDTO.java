/*
 * Customer record nested inside quick-payment requests. It holds the customer number, quick-pass
 * state, single payment cap, a system flag and a channel flag, all as strings.
 */
package com.welmenix.bocop.container.more.bean.quick;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class CustomerInfoDTO extends BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String custNo;

    private String quickPass;

    private String singleUpAmt;

    private String systemFlag;

    /**
     * Lists all five fields with channelFlag last, showing every value as it is.
     * MoreQuickSwitchCriteria.toString embeds this text.
     */
    @Override
	public String toString() {
		return "customerInfoDTO [custNo=" + custNo + ", quickPass=" + quickPass
				+ ", singleUpAmt=" + singleUpAmt + ", systemFlag=" + systemFlag
				+ ", channelFlag=" + channelFlag + "]";
	}

	/**
	 * channelFlag is the only field with a default, "1"; the other four stay null until set.
	 */
	private String channelFlag = "1";

    public String getCustNo() {
        return custNo;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    public String getQuickPass() {
        return quickPass;
    }

    public void setQuickPass(String quickPass) {
        this.quickPass = quickPass;
    }

    public String getSingleUpAmt() {
        return singleUpAmt;
    }

    public void setSingleUpAmt(String singleUpAmt) {
        this.singleUpAmt = singleUpAmt;
    }

    public String getSystemFlag() {
        return systemFlag;
    }

    public void setSystemFlag(String systemFlag) {
        this.systemFlag = systemFlag;
    }

    public String getChannelFlag() {
        return channelFlag;
    }

    public void setChannelFlag(String channelFlag) {
        this.channelFlag = channelFlag;
    }
}
