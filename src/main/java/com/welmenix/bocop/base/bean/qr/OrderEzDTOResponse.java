/*
 * Holds the result of an ezlink payment: order and QR sequence numbers, buyer and seller account
 * numbers, amount, currency and authCode as strings, plus a receive time typed as the nested
 * RecvTime. The class is Serializable with a fixed serialVersionUID.
 */
package com.welmenix.bocop.base.bean.qr;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class OrderEzDTOResponse extends BaseBean implements Serializable {
	
	private String orderNo;//原支付流水号
	private String vcpTrsSeq;//二维码产生流水号
	private String buyVcpNo;//买方账号
	private String sellVcpNo;//卖方账号
	private RecvTime recvTime;//接收时间
	private String trsAmt;//交易金额
	private String ccy;//币种
	private String authCode;//二维码
	
	/**
	 * RecvTime declares no fields of its own. Because it is a non-static inner class, an instance
	 * can only be created through an enclosing OrderEzDTOResponse.
	 */
	class RecvTime extends BaseBean {
		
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
	public RecvTime getRecvTime() {
		return recvTime;
	}
	public void setRecvTime(RecvTime recvTime) {
		this.recvTime = recvTime;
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
	public String getAuthCode() {
		return authCode;
	}
	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}
	/**
	 * Fixed at 1L. Changing it makes streams written with the old value fail to deserialize into
	 * this class.
	 */
	private static final long serialVersionUID = 1L;
	
}
