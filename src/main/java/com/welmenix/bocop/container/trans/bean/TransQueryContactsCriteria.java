/*
 * Carries the three String inputs of a frequent-contacts query, each null until set. Paging values
 * such as "2" and "10" are not parsed and pass through exactly as text.
 */
package com.welmenix.bocop.container.trans.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 跨行转帐查询常用联系人信息请求参数
 */
public class TransQueryContactsCriteria extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public TransQueryContactsCriteria() {
		super();
	}

	private String custNo;//客户号
	private String pagNum;//分页编号
	private String recordNum;//记录数

	public String getCustNo() {
		return custNo;
	}

	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}

	public String getPagNum() {
		return pagNum;
	}

	public void setPagNum(String pagNum) {
		this.pagNum = pagNum;
	}

	public String getRecordNum() {
		return recordNum;
	}

	public void setRecordNum(String recordNum) {
		this.recordNum = recordNum;
	}

}
