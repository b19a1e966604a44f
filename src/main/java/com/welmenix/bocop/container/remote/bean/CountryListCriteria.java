/*
 * Holds custNo and a defaulted bindType.
 */
package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 非货币绑定卡账户查询
 */
public class CountryListCriteria extends BaseBean implements Serializable{

	private String custNo;
	/**
	 * Starts as "05" on every new instance, so callers that never call setBindType send that
	 * value; setBindType(null) replaces it with null.
	 */
	private String bindType = "05";
	
	public String getCustNo() {
		return custNo;
	}
	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}
	public String getBindType() {
		return bindType;
	}
	public void setBindType(String bindType) {
		this.bindType = bindType;
	}
}
