/*
 * Describes one transaction record of sixteen strings: date, time, currency, amount,
 * classification, counterparty names and accounts, remark, postscript, a reversal flag, account,
 * balance, channel and merchant name. Every value, amounts and dates included, is kept as text and
 * starts null. No method parses, formats or validates the values, so callers convert them, and
 * each getter simply returns what the matching setter stored.
 */
package com.welmenix.bocop.container.bean.transfer;

public class CardTransferFields
{
	private String trandate; // ^交易日期
	private String trantime; // ^交易时间
	private String currency; // ^币种
	/**
	 * Amount kept as text, and sign and scale are not fixed here, so parse it together with
	 * currency.
	 */
	private String amt; // ^金额
	private String billflag; // ^交易分类
	/**
	 * The four counterparty fields from here down have overlapping inline notes, yet the class
	 * keeps them independent and never copies one into another.
	 */
	private String oppsopeno; // ^对方交易户名
	private String oppsopen; // ^对方交易账号
	private String oppsopename; // ^对方交易户
	private String oppsopenacc; // ^对方交易账号
	private String remark; // ^备注
	private String postscript; // ^附言
	/**
	 * The flag is only stored, and this class never interprets its value.
	 */
	private String reveflag; // ^是否可冲正
	private String accno; // ^交易账号
	/**
	 * Balance is text as well, so arithmetic needs a parse first.
	 */
	private String subamt; // ^余额
	private String channel; // ^渠道号
	private String merchname; // ^商户名

	public String getTrandate()
	{
		return trandate;
	}

	public void setTrandate(String trandate)
	{
		this.trandate = trandate;
	}

	public String getTrantime()
	{
		return trantime;
	}

	public void setTrantime(String trantime)
	{
		this.trantime = trantime;
	}

	public String getCurrency()
	{
		return currency;
	}

	public void setCurrency(String currency)
	{
		this.currency = currency;
	}

	public String getAmt()
	{
		return amt;
	}

	public void setAmt(String amt)
	{
		this.amt = amt;
	}

	public String getBillflag()
	{
		return billflag;
	}

	public void setBillflag(String billflag)
	{
		this.billflag = billflag;
	}

	public String getOppsopeno()
	{
		return oppsopeno;
	}

	public void setOppsopeno(String oppsopeno)
	{
		this.oppsopeno = oppsopeno;
	}

	public String getOppsopen()
	{
		return oppsopen;
	}

	public void setOppsopen(String oppsopen)
	{
		this.oppsopen = oppsopen;
	}

	public String getOppsopename()
	{
		return oppsopename;
	}

	public void setOppsopename(String oppsopename)
	{
		this.oppsopename = oppsopename;
	}

	public String getOppsopenacc()
	{
		return oppsopenacc;
	}

	public void setOppsopenacc(String oppsopenacc)
	{
		this.oppsopenacc = oppsopenacc;
	}

	public String getRemark()
	{
		return remark;
	}

	public void setRemark(String remark)
	{
		this.remark = remark;
	}

	public String getPostscript()
	{
		return postscript;
	}

	public void setPostscript(String postscript)
	{
		this.postscript = postscript;
	}

	public String getReveflag()
	{
		return reveflag;
	}

	public void setReveflag(String reveflag)
	{
		this.reveflag = reveflag;
	}

	public String getAccno()
	{
		return accno;
	}

	public void setAccno(String accno)
	{
		this.accno = accno;
	}

	public String getSubamt()
	{
		return subamt;
	}

	public void setSubamt(String subamt)
	{
		this.subamt = subamt;
	}

	public String getChannel()
	{
		return channel;
	}

	public void setChannel(String channel)
	{
		this.channel = channel;
	}

	public String getMerchname()
	{
		return merchname;
	}

	public void setMerchname(String merchname)
	{
		this.merchname = merchname;
	}
}
