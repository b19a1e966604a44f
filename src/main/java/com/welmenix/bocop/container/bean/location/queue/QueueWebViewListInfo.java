/*
 * Holds a list of QueueWebViewInfo entries under applist; unlike ManageMoneyInfo it stores no URLs
 * and does not implement Serializable.
 */
package com.welmenix.bocop.container.bean.location.queue;

import java.util.List;

/**
 * @Title: 排队WEB Service 地址对应 排队信息列表
 * @Package com.welmenix.bocop.container.bean.location.queue
 */
public class QueueWebViewListInfo {
	
	//微银行联通模式（MA地址）
	private List<QueueWebViewInfo> applist;

	public List<QueueWebViewInfo> getApplist() {
		return applist;
	}

	public void setApplist(List<QueueWebViewInfo> applist) {
		this.applist = applist;
	}
	
	

}
