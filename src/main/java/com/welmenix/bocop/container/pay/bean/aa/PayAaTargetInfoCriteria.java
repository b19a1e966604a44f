package com.welmenix.bocop.container.pay.bean.aa;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * AA付款: 查询收款单发起人姓名及卡号
 */
public class PayAaTargetInfoCriteria extends BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String userid;
	private String paymentNo;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getPaymentNo() {
		return paymentNo;
	}

	public void setPaymentNo(String paymentNo) {
		this.paymentNo = paymentNo;
	}

}
