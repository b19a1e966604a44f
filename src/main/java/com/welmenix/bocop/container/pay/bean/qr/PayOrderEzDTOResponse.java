/*
 * Carries a QR order reply: orderNo, vcpTrsSeq, buyVcpNo, sellVcpNo, trsAmt, ccy, authCode and a
 * RecvTimeInfo object, all behind plain accessors that store and return values unchanged.
 */
package com.welmenix.bocop.container.pay.bean.qr;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class PayOrderEzDTOResponse     extends BaseBean   implements Serializable{
	private static final long serialVersionUID = 1L;
	private String orderNo;
	private String vcpTrsSeq;
	private String buyVcpNo;
	private String sellVcpNo;
	private RecvTimeInfo recvTime;
	private String trsAmt;
	private String ccy;
	private String authCode;
	
	
	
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



	public RecvTimeInfo getRecvTime() {
		return recvTime;
	}



	public void setRecvTime(RecvTimeInfo recvTime) {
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



	/**
	 * RecvTimeInfo is an empty, package-private inner class: it adds no fields beyond BaseBean,
	 * each instance needs an enclosing PayOrderEzDTOResponse, and code outside this package can
	 * call getRecvTime but cannot name its type.
	 */
	class RecvTimeInfo extends BaseBean {
	}



	public String getAuthCode() {
		return authCode;
	}



	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}
	
	
}
