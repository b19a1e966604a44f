/*
 * Serializable entry of five strings (distance, incomeusrid, incomeaccount, lmtamtin and
 * incomename), each behind a setter and getter. Values that look numeric are kept as text, and
 * nothing parses or validates them, so callers convert them. Every field starts null.
 */
package com.welmenix.bocop.container.bean.shake;

import java.io.Serializable;

public class ShakeUserInfo implements Serializable
{

	private static final long serialVersionUID = 1L;

	/**
	 * Stored as text with no unit or format enforced, so sorting or comparing by distance needs a
	 * parse first.
	 */
	private String distance;

	private String incomeusrid;
	private String incomeaccount;
	private String lmtamtin;
	private String incomename;

	public void setDistance(String distance)
	{
		this.distance = distance;
	}

	public String getDistance()
	{
		return distance;
	}

	public void setIncomeusrid(String incomeusrid)
	{
		this.incomeusrid = incomeusrid;
	}

	public String getIncomeusrid()
	{
		return incomeusrid;
	}

	public void setIncomeaccount(String incomeaccount)
	{
		this.incomeaccount = incomeaccount;
	}

	public String getIncomeaccount()
	{
		return incomeaccount;
	}

	public void setLmtamtin(String lmtamtin)
	{
		this.lmtamtin = lmtamtin;
	}

	public String getLmtamtin()
	{
		return lmtamtin;
	}

	public void setIncomename(String incomename)
	{
		this.incomename = incomename;
	}

	public String getIncomename()
	{
		return incomename;
	}

}
