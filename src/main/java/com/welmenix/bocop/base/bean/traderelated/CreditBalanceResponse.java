/*
 * Holds a credit card balance and limit answer: the current overdraft balance and its interest in
 * RMB, plus the total, cash-advance and instalment limits, each paired with an available amount.
 * Every figure is an unparsed string, so callers do their own arithmetic and comparisons.
 */
package com.welmenix.bocop.base.bean.traderelated;

import com.welmenix.bocop.base.bean.BaseBean;

public class CreditBalanceResponse extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String curBalance;//全币种账户当前余额（透支余额），人民币
	private String consInt;//全币种账户当前余额对应透支应扣利息，人民币
	private String entLimit;//信用卡综合授信额度
	private String entAvailLimit;//信用卡综合授信可用额度
	private String qxLimit;//在线预借现金取现额度
	private String qxAvailLimit;//在线预借现金可用额度
	private String fqLimit;//在线预借现金分期额度
	private String fqAvailLimit;//信用卡分期可用额度
	public String getCurBalance() {
		return curBalance;
	}
	public void setCurBalance(String curBalance) {
		this.curBalance = curBalance;
	}
	public String getConsInt() {
		return consInt;
	}
	public void setConsInt(String consInt) {
		this.consInt = consInt;
	}
	public String getEntLimit() {
		return entLimit;
	}
	public void setEntLimit(String entLimit) {
		this.entLimit = entLimit;
	}
	public String getEntAvailLimit() {
		return entAvailLimit;
	}
	public void setEntAvailLimit(String entAvailLimit) {
		this.entAvailLimit = entAvailLimit;
	}
	public String getQxLimit() {
		return qxLimit;
	}
	public void setQxLimit(String qxLimit) {
		this.qxLimit = qxLimit;
	}
	public String getQxAvailLimit() {
		return qxAvailLimit;
	}
	public void setQxAvailLimit(String qxAvailLimit) {
		this.qxAvailLimit = qxAvailLimit;
	}
	public String getFqLimit() {
		return fqLimit;
	}
	public void setFqLimit(String fqLimit) {
		this.fqLimit = fqLimit;
	}
	public String getFqAvailLimit() {
		return fqAvailLimit;
	}
	public void setFqAvailLimit(String fqAvailLimit) {
		this.fqAvailLimit = fqAvailLimit;
	}
	/**
	 * Static accessor for the serialization constant. Because the value is declared explicitly as
	 * 1L, adding or removing fields does not change the version that Java serialization checks.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
