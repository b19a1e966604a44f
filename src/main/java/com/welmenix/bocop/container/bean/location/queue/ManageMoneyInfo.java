/*
 * Carries two URL strings and a list of BankInfo column entries as one serializable unit;
 * BranchQueueResponse uses it as its appListByBank part. Getters and setters pass references
 * straight through, so a caller that changes the returned list changes this object's state.
 */
package com.welmenix.bocop.container.bean.location.queue;

import java.io.Serializable;
import java.util.List;

/**
 * @Title: 理财信息
 * @Package com.welmenix.bocop.container.bean.location.queue
 * @Description: 微银行联通模式（MA地址）
 */
 

public class ManageMoneyInfo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	//理财账户url
	private String bankurl;
	//banner图片url
	private String bankimgurl;
	//栏目列表
	private List<BankInfo> applist;

	public String getBankurl() {
		return bankurl;
	}

	public void setBankurl(String bankurl) {
		this.bankurl = bankurl;
	}

	public String getBankimgurl() {
		return bankimgurl;
	}

	public void setBankimgurl(String bankimgurl) {
		this.bankimgurl = bankimgurl;
	}

	public List<BankInfo> getApplist() {
		return applist;
	}

	public void setApplist(List<BankInfo> applist) {
		this.applist = applist;
	}

	@Override
	public String toString() {
		// Shows each field as it is, with "null" for any unset one.
		return "ManageMoneyInfo [bankurl=" + bankurl + ", bankimgurl=" + bankimgurl + ", applist=" + applist + "]";
	}
	
	
	
}
