package com.welmenix.bocop.base.bean;

/**
 * 查询某客户默认卡的请求：custNo 为被查的客户号
 */
public class QueryDefaultCardCriteria extends BaseBean {

	private String custNo;

	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}
}
