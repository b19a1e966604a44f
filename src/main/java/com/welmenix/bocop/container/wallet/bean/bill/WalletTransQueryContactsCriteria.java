/*
 * Holds the paging request for the frequent contacts list: a user id, the number of records to
 * query and a page number, all as strings.
 */
package com.welmenix.bocop.container.wallet.bean.bill;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/** 
 * 常用信息查询
 */
public class WalletTransQueryContactsCriteria extends BaseBean implements Serializable {
	/**
	 * 常用联系人列表信息 Request
	 */
	private static final long serialVersionUID = 1L;

	private String userid;//用户名  必须
	/**
	 * Count and page stay strings and start null; nothing here checks that they are numeric.
	 */
	private String recordnum;//查询笔数  必须
	private String pagnum;//页码  必须

	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getPagnum() {
		return pagnum;
	}
	public void setPagnum(String pagnum) {
		this.pagnum = pagnum;
	}
	public String getRecordnum() {
		return recordnum;
	}
	public void setRecordnum(String recordnum) {
		this.recordnum = recordnum;
	}

}
