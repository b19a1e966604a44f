package com.welmenix.bocop.base.bean.traderelated;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 交易限额检查的请求：tranamt 本次金额
 */
public class NormCheckCriteria extends BaseBean {

	private String userid;
	private String tranamt;

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setTranamt(String tranamt) {
		this.tranamt = tranamt;
	}
}
