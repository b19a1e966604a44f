/*
 * Serializable query input holding a user id plus the paging values pagnum and recordnum, all
 * strings that start null. No bounds or numeric check happens here, so callers must supply valid
 * page values.
 */
package com.welmenix.bocop.container.bean.transfer;

import java.io.Serializable;

public class TransContactCriteria implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String userid;

	private String pagnum;
	private String recordnum;

	public String getUserid()
	{
		return userid;
	}

	public void setUserid(String userid)
	{
		this.userid = userid;
	}

	public String getPagnum()
	{
		return pagnum;
	}

	public void setPagnum(String pagnum)
	{
		this.pagnum = pagnum;
	}

	public String getRecordnum()
	{
		return recordnum;
	}

	public void setRecordnum(String recordnum)
	{
		this.recordnum = recordnum;
	}
}
