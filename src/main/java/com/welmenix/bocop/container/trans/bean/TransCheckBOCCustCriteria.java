package com.welmenix.bocop.container.trans.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 校验中行客户有效性（户名与卡号是否相符）请求参数
 */
public class TransCheckBOCCustCriteria extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cardNo;//卡号
	private String custName;//户名
	private String custNo;//客户号

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}
}
