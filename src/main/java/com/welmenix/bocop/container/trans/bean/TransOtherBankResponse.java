/*
 * Holds a cross-bank transfer reply as seven String fields with plain getters and setters. Nothing
 * is parsed, so fees and dates are whatever text was stored.
 */
package com.welmenix.bocop.container.trans.bean;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 跨行转帐返回信息封装
 */
public class TransOtherBankResponse extends BaseBean {
	/**
	 * All fields start null, so a getter returns null for any value that was never set.
	 */
	private String retseq;      // 平台交易流水
	/**
	 * Fees are kept as text, so adding comfee and malfee needs explicit parsing: "1.50" + "0.50"
	 * concatenates to "1.500.50" rather than summing to 2.00.
	 */
	private String comfee;           // 营运网络手续费
	private String malfee;        // 邮电部分手续费
	private String erydat;        // 交易日期
	private String txnseq;        // 主机交易流水
	private String rtnseq;        // 主机返回码
	private String refnum;        // 交易码

	public String getRetseq() {
		return retseq;
	}

	public void setRetseq(String retseq) {
		this.retseq = retseq;
	}

	public String getComfee() {
		return comfee;
	}

	public void setComfee(String comfee) {
		this.comfee = comfee;
	}

	public String getMalfee() {
		return malfee;
	}

	public void setMalfee(String malfee) {
		this.malfee = malfee;
	}

	public String getErydat() {
		return erydat;
	}

	public void setErydat(String erydat) {
		this.erydat = erydat;
	}

	public String getTxnseq() {
		return txnseq;
	}

	public void setTxnseq(String txnseq) {
		this.txnseq = txnseq;
	}

	public String getRtnseq() {
		return rtnseq;
	}

	public void setRtnseq(String rtnseq) {
		this.rtnseq = rtnseq;
	}

	public String getRefnum() {
		return refnum;
	}

	public void setRefnum(String refnum) {
		this.refnum = refnum;
	}
}
