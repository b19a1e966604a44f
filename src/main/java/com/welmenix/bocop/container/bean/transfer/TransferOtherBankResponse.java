/*
 * Result bean with six strings (a return reason code, a fee, postage, an entry date and two serial
 * numbers), each behind a getter and setter, all starting null. Fees stay as text, so callers
 * parse them before doing arithmetic, and a null marks a field the response never set.
 */
package com.welmenix.bocop.container.bean.transfer;

public class TransferOtherBankResponse
{
	private String retseq;// ^返回原因代码
	/**
	 * comfee and malfee are separate strings, so a total charge means parsing and adding them
	 * both.
	 */
	private String comfee;// ^交易手续费
	private String malfee;// ^邮递费
	private String erydat;// ^入账日期
	private String txnseq;// ^交易流水号
	private String rtnseq;// ^返回流水号
	public String getRetseq()
	{
		return retseq;
	}
	public void setRetseq(String retseq)
	{
		this.retseq = retseq;
	}
	public String getComfee()
	{
		return comfee;
	}
	public void setComfee(String comfee)
	{
		this.comfee = comfee;
	}
	public String getMalfee()
	{
		return malfee;
	}
	public void setMalfee(String malfee)
	{
		this.malfee = malfee;
	}
	public String getErydat()
	{
		return erydat;
	}
	public void setErydat(String erydat)
	{
		this.erydat = erydat;
	}
	public String getTxnseq()
	{
		return txnseq;
	}
	public void setTxnseq(String txnseq)
	{
		this.txnseq = txnseq;
	}
	public String getRtnseq()
	{
		return rtnseq;
	}
	public void setRtnseq(String rtnseq)
	{
		this.rtnseq = rtnseq;
	}
	
}
