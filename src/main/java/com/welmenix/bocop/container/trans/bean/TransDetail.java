package com.welmenix.bocop.container.trans.bean;

import java.io.Serializable;

/**
 * 跨行转账的交易信息，结果查询页带到成功页、失败页
 */
public class TransDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String refNum;//交易序号
	private final String money;//金额（分）
	private final String userId;
	private final String rcvBankId;
	private final String rcvBankName;
	private final String rcvCardNumber;
	private final String rcvRealName;
	private final String outCardNumber;
	private final String outRealName;
	private final String fee;
	private final String dealTime;

	public TransDetail(String refNum, String money, String userId, String rcvBankId, String rcvBankName, String rcvCardNumber,
			String rcvRealName, String outCardNumber, String outRealName, String fee, String dealTime) {
		this.refNum = refNum;
		this.money = money;
		this.userId = userId;
		this.rcvBankId = rcvBankId;
		this.rcvBankName = rcvBankName;
		this.rcvCardNumber = rcvCardNumber;
		this.rcvRealName = rcvRealName;
		this.outCardNumber = outCardNumber;
		this.outRealName = outRealName;
		this.fee = fee;
		this.dealTime = dealTime;
	}

	public String getRefNum() {
		return refNum;
	}

	public String getMoney() {
		return money;
	}

	public String getUserId() {
		return userId;
	}

	public String getRcvBankId() {
		return rcvBankId;
	}

	public String getRcvBankName() {
		return rcvBankName;
	}

	public String getRcvCardNumber() {
		return rcvCardNumber;
	}

	public String getRcvRealName() {
		return rcvRealName;
	}

	public String getOutCardNumber() {
		return outCardNumber;
	}

	public String getOutRealName() {
		return outRealName;
	}

	public String getFee() {
		return fee;
	}

	public String getDealTime() {
		return dealTime;
	}
}
