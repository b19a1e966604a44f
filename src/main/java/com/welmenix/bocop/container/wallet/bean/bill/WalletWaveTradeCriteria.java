/*
 * Bean holding the filters for one bill list request: user id, channel or card type, a date range,
 * a payer-or-payee side and the requested page number. Every value is kept as a string, and
 * toString renders all five of them in a brace form for reading.
 */
package com.welmenix.bocop.container.wallet.bean.bill;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class WalletWaveTradeCriteria extends BaseBean implements Serializable {
	
	private String userid;//用户ID
	private String trantype;//交易渠道/卡类型
	private String datesection;//日期时间段
	private String payorpayee;//收/付款方
	private String pageno;//请求页

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getTrantype() {
		return trantype;
	}

	public void setTrantype(String trantype) {
		this.trantype = trantype;
	}

	public String getDatesection() {
		return datesection;
	}

	public void setDatesection(String datesection) {
		this.datesection = datesection;
	}

	public String getPayorpayee() {
		return payorpayee;
	}

	public void setPayorpayee(String payorpayee) {
		this.payorpayee = payorpayee;
	}

	public String getPageno() {
		return pageno;
	}

	public void setPageno(String pageno) {
		this.pageno = pageno;
	}

	/**
	 * Unset fields print as null. For example, with userid "u1" and nothing else set, the result
	 * is "{userid:u1, trantype:null, datesection:null, payorpayee:null, pageno:null}".
	 */
	@Override
	public String toString() {
		return "{"
				+ "userid:" + userid + ", trantype:" + trantype
				+ ", datesection:" + datesection + ", payorpayee:"
				+ payorpayee + ", pageno:" + pageno + "}";
	}
}
