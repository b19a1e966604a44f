package com.welmenix.bocop.container.trans.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 查询卡号开户行（是否绑定银行卡）请求参数
 */
public class TransQueryIfBindCriteria extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String custNo;//客户号
	private boolean bindCard;
	private String cardNo;//卡号

	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}

	public void setBindCard(boolean bindCard) {
		this.bindCard = bindCard;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
}
