/*
 * Bundles a branch's queue counts with a ManageMoneyInfo block into one serializable response.
 * Both parts are plain references that stay null until set.
 */
package com.welmenix.bocop.container.bean.location.queue;

import java.io.Serializable;

/**
 * @Title: BranchQueueResponse.java
 * @Package com.welmenix.bocop.container.bean.location.queue
 * @Description: 排队-返回信息
 */
 

public class BranchQueueResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	//网点排队信息
	private BranchQueueInfo numberQuery;
	//微银行联通模式（MA地址）
	private ManageMoneyInfo appListByBank;
	
	public BranchQueueInfo getNumberQuery() {
		return numberQuery;
	}
	public void setNumberQuery(BranchQueueInfo numberQuery) {
		this.numberQuery = numberQuery;
	}
	
	public ManageMoneyInfo getAppListByBank() {
		return appListByBank;
	}
	public void setAppListByBank(ManageMoneyInfo appListByBank) {
		this.appListByBank = appListByBank;
	}
	@Override
	public String toString() {
		// BranchQueueInfo does not override toString, so its part prints as a class name and hash
		// code rather than its counts.
		return "BranchQueueResponse [numberQuery=" + numberQuery + ", AppListByBank=" + appListByBank + "]";
	}
	
	
}
