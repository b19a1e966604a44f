/*
 * Pairs a totalNum string with a list of ShakeUserInfo entries, and nothing ties that count to the
 * list size.
 */
package com.welmenix.bocop.container.bean.shake;

import java.util.List;

public class ShakeUserOutterResponse
{

	private String totalNum;

	/**
	 * The setter stores and the getter returns this same list reference, so a caller's later
	 * changes show through here.
	 */
	private List<ShakeUserInfo> saplist;

	public void setTotalNum(String totalNum)
	{
		this.totalNum = totalNum;
	}

	public String getTotalNum()
	{
		return totalNum;
	}

	public void setSapList(List<ShakeUserInfo> saplist)
	{
		this.saplist = saplist;
	}

	public List<ShakeUserInfo> getSaplist()
	{
		return saplist;
	}

}
