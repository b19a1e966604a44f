/*
 * Holds the reply to an in-system transfer: a transaction serial number and a fee.
 */
package com.welmenix.bocop.container.wallet.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/** 
 * 系统内转账 response
 */
public class WalletTransCard extends BaseBean implements Serializable {
    /**
     * 系统内转账 response
     */
    private static final long serialVersionUID = 1L;

    private String flowid;//交易流水号  返回字段
    /**
     * Starts as a single space rather than null, so reading it before any set yields " ".
     */
    private String tracfee = " ";//交易费用

    public String getTracfee() {
        return tracfee;
    }
    public void setTracfee(String tracfee) {
        this.tracfee = tracfee;
    }
    public String getFlowid() {
        return flowid;
    }
    public void setFlowid(String flowid) {
        this.flowid = flowid;
    }


}
