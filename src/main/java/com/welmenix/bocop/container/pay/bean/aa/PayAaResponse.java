/*
 * Holds two strings from a reply, trandate and tracfee, with plain accessors that neither parse
 * nor check them.
 */
package com.welmenix.bocop.container.pay.bean.aa;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class PayAaResponse extends BaseBean implements Serializable{
	private static final long serialVersionUID = 1L;
	private String trandate;

	private String tracfee;
	public String getTrandate() {
		return trandate;
	}
	public void setTrandate(String trandate) {
		this.trandate = trandate;
	}
	public String getTracfee() {
		return tracfee;
	}
	public void setTracfee(String tracfee) {
		this.tracfee = tracfee;
	}
	
}
