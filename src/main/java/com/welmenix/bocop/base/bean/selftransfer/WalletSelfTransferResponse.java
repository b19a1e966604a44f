/*
 * Carries the result of a wallet self-transfer back to the caller: the amount, the bank-side flow
 * id and the transaction time, all as unparsed strings set and read through plain accessors.
 */
package com.welmenix.bocop.base.bean.selftransfer;

import com.welmenix.bocop.base.bean.BaseBean;

public class WalletSelfTransferResponse extends BaseBean {
	//交易金额
	private String tracfee;
	
	//本行流水号
	private String flowid;
	
	//交易时间
	private String trandate;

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

	public String getTrandate() {
		return trandate;
	}

	public void setTrandate(String trandate) {
		this.trandate = trandate;
	}
}
