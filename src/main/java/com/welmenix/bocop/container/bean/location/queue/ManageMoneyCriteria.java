/*
 * Request input carrying a list of BankInfo entries under applist. The list is stored and returned
 * as the same reference, with no copying or null check.
 */
package com.welmenix.bocop.container.bean.location.queue;

import java.util.List;

/**
 * @Title: ManageMoneyCriteria.java
 * @Package com.welmenix.bocop.container.bean.location.queue
 * @Description: 理财子列表对象入参
 */
 

public class ManageMoneyCriteria {
	//理财
	private List<BankInfo> applist;

	public List<BankInfo> getApplist() {
		return applist;
	}

	public void setApplist(List<BankInfo> applist) {
		this.applist = applist;
	}

	@Override
	public String toString() {
		// Prints the list through its own toString, showing "null" when unset.
		return "ManageMoneyCriteria [applist=" + applist + "]";
	}
	
	
}
