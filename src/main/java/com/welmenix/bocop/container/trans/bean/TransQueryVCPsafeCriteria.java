/*
 * Carries the inputs of a transfer-channel query: five String codes and an amount held as
 * BigDecimal. Each field is null until set.
 */
package com.welmenix.bocop.container.trans.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 转账通道查询请求参数
 *
 */
public class TransQueryVCPsafeCriteria extends BaseBean implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private String custNo;//客户号
	private String channelFlag;//渠道
	/**
	 * BigDecimal keeps scale: new BigDecimal("100.5") and new BigDecimal("100.50") are unequal
	 * under equals but compareTo returns 0. Compare amounts with compareTo.
	 */
	private BigDecimal tranAmt;//交易金额
	private String systemFlag;//系统
	private String trsType;//交易标志
	private String busType;//业务品种
	
	public String getCustNo() {
		return custNo;
	}
	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}
	public String getChannelFlag() {
		return channelFlag;
	}
	public void setChannelFlag(String channelFlag) {
		this.channelFlag = channelFlag;
	}
	public BigDecimal getTranAmt() {
		return tranAmt;
	}
	/**
	 * Stores the given reference; BigDecimal is immutable, so the stored amount cannot be changed
	 * through that shared reference.
	 */
	public void setTranAmt(BigDecimal tranAmt) {
		this.tranAmt = tranAmt;
	}
	public String getSystemFlag() {
		return systemFlag;
	}
	public void setSystemFlag(String systemFlag) {
		this.systemFlag = systemFlag;
	}
	public String getTrsType() {
		return trsType;
	}
	public void setTrsType(String trsType) {
		this.trsType = trsType;
	}
	public String getBusType() {
		return busType;
	}
	public void setBusType(String busType) {
		this.busType = busType;
	}
}
