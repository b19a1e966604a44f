/*
 * Holds the criteria for an unissued bill query. Every field starts with a value, so a request
 * built without calling each setter still carries a non-null string in every field.
 */
package com.welmenix.bocop.container.wallet.bean;

import com.welmenix.bocop.base.bean.BaseBean;

/** 
 * 未出账账单查询条件
 */
public class WalletUnissuedBillQueryCriteria extends BaseBean{

	/**
	 * Customer number, card sequence and currency default to a single space, while start and
	 * selNum default to empty strings.
	 */
	private String custNo = " ";//客户号
	private String cardSeq = " ";//附属卡序号
	/**
	 * Defaults to "1" until setChannelFlag replaces it.
	 */
	private String channelFlag  = "1";

	private String curr = " ";//货币
	private String start = "";//开始记录号
	private String selNum = "";//查询笔数

	public String getChannelFlag() {
		return channelFlag;
	}

	public void setChannelFlag(String channelFlag) {
		this.channelFlag = channelFlag;
	}

	public String getCustNo() {
		return custNo;
	}

	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}

	public String getCardSeq() {
		return cardSeq;
	}

	public void setCardSeq(String cardSeq) {
		this.cardSeq = cardSeq;
	}

	public String getCurr() {
		return curr;
	}

	public void setCurr(String curr) {
		this.curr = curr;
	}

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getSelNum() {
		return selNum;
	}

	public void setSelNum(String selNum) {
		this.selNum = selNum;
	}
}
