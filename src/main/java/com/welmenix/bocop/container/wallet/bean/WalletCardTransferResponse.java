/*
 * Bundles two count strings, a ServiceResponseVCP and an ArrayList of WalletTradeItems into one
 * serializable response. The list is stored by reference, so changes a caller makes to it after
 * setTradeItems show through getTradeItems.
 */
package com.welmenix.bocop.container.wallet.bean;

import com.welmenix.bocop.base.bean.BaseBean;
import com.welmenix.bocop.base.bean.ServiceResponseVCP;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @title：WalletCardTransferResponse.java
 * @description：卡交易查询响应对象
 */
public class WalletCardTransferResponse extends BaseBean implements Serializable {
	/**
	 * Fixed version id for Java serialization; leave it unchanged unless serialized forms are
	 * meant to become incompatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * totalCount and retRecCount are set independently; nothing checks either against
	 * tradeItems.size().
	 */
	private String totalCount;
	private String retRecCount;
	private ServiceResponseVCP serviceResponse;
	/**
	 * Null until set, so readers should handle null as well as an empty list.
	 */
	private ArrayList<WalletTradeItems> tradeItems;

	public String getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	public String getRetRecCount() {
		return retRecCount;
	}

	public void setRetRecCount(String retRecCount) {
		this.retRecCount = retRecCount;
	}

	public ServiceResponseVCP getServiceResponse() {
		return serviceResponse;
	}

	public void setServiceResponse(ServiceResponseVCP serviceResponse) {
		this.serviceResponse = serviceResponse;
	}

	public ArrayList<WalletTradeItems> getTradeItems() {
		return tradeItems;
	}

	public void setTradeItems(ArrayList<WalletTradeItems> tradeItems) {
		this.tradeItems = tradeItems;
	}
}
