package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 转账客户信息
 */
public class CountryTranSferUserInfoDto extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String custNo;

	public String getCustNo() {
		return custNo;
	}

	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}

}
