/*
 * Carries the result of a QR payment as twelve strings, from tranDate and orderNo through stat and
 * verifyType to trsTime, trsDate and authCode. Each getter returns exactly what its setter stored,
 * and nothing converts or validates a value.
 */
package com.welmenix.bocop.container.pay.bean.qr;

import com.welmenix.bocop.base.bean.BaseBean;

public class PayDTOResponse extends BaseBean {
	/**
	 * tranDate and trsDate are separate fields with their own accessors, so setting one never
	 * changes the other.
	 */
	private String tranDate;
	private String orderNo;
	private String vcpTrsSeq;
	private String buyVcpNo;
	private String sellVcpNo;
	/**
	 * The amount stays a string, so a caller that adds or compares amounts must parse it itself;
	 * ccy is a separate field and is not checked against it.
	 */
	private String trsAmt;
	private String ccy;
	private String stat;
	private String verifyType;
	private String trsTime;
	private String trsDate;
	private String authCode;
	
	public String getTranDate() {
		return tranDate;
	}
	public void setTranDate(String tranDate) {
		this.tranDate = tranDate;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public String getVcpTrsSeq() {
		return vcpTrsSeq;
	}
	public void setVcpTrsSeq(String vcpTrsSeq) {
		this.vcpTrsSeq = vcpTrsSeq;
	}
	public String getBuyVcpNo() {
		return buyVcpNo;
	}
	public void setBuyVcpNo(String buyVcpNo) {
		this.buyVcpNo = buyVcpNo;
	}
	public String getSellVcpNo() {
		return sellVcpNo;
	}
	public void setSellVcpNo(String sellVcpNo) {
		this.sellVcpNo = sellVcpNo;
	}
	public String getTrsAmt() {
		return trsAmt;
	}
	public void setTrsAmt(String trsAmt) {
		this.trsAmt = trsAmt;
	}
	public String getCcy() {
		return ccy;
	}
	public void setCcy(String ccy) {
		this.ccy = ccy;
	}
	public String getStat() {
		return stat;
	}
	public void setStat(String stat) {
		this.stat = stat;
	}
	public String getVerifyType() {
		return verifyType;
	}
	public void setVerifyType(String verifyType) {
		this.verifyType = verifyType;
	}	
	
	public String getTrsTime() {
		return trsTime;
	}
	public void setTrsTime(String trsTime) {
		this.trsTime = trsTime;
	}
	public String getTrsDate() {
		return trsDate;
	}
	public void setTrsDate(String trsDate) {
		this.trsDate = trsDate;
	}
	public String getAuthCode() {
		return authCode;
	}
	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}
}
