package com.welmenix.bocop.container.wallet.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 卡别名修改请求参数
 */
public class WalletAlias extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String custNo;
	private String cardNo;
	private String cardSeq;
	private String actName;

	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCardSeq(String cardSeq) {
		this.cardSeq = cardSeq;
	}

	public void setActName(String actName) {
		this.actName = actName;
	}
}
