/*
 * Result bean for a QR-code transfer carrying a flow id, a transaction date and a fee, all Strings
 * with plain accessors. The flow id has the same name and type as the one on
 * QrcodeTransferCriteria.
 */
package com.welmenix.bocop.base.bean.trans;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class  QrcodeTransferResponse extends BaseBean implements Serializable{

	private static final long serialVersionUID = 1L;
	private String flowid;  //流水号
	private String trandate;
	private String tracfee;
	
	public String getTracfee() {
		return tracfee;
	}
	public void setTracfee(String tracfee) {
		this.tracfee = tracfee;
	}
	public String getTrandate() {
		return trandate;
	}
	public void setTrandate(String trandate) {
		this.trandate = trandate;
	}
	public String getFlowid() {
		return flowid;
	}
	public void setFlowid(String flowid) {
		this.flowid = flowid;
	}
	

}
