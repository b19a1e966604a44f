/*
 * A serializable page of transfer records: a page number, a record count and an ArrayList of
 * CardTransferFields. Page and count stay strings, and nothing checks record_count against the
 * list size.
 */
package com.welmenix.bocop.container.bean.transfer;

import java.io.Serializable;
import java.util.ArrayList;

public class CardTransfer implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String pageno; // ^页号
	private String record_count; // ^记录数

	/**
	 * The list is stored and returned by reference, not copied.
	 */
	private ArrayList<CardTransferFields> saplist; // ^返回记录

	public String getPageno()
	{
		return pageno;
	}

	public void setPageno(String pageno)
	{
		this.pageno = pageno;
	}

	public String getRecord_count()
	{
		return record_count;
	}

	public void setRecord_count(String record_count)
	{
		this.record_count = record_count;
	}

	public ArrayList<CardTransferFields> getSaplist()
	{
		return saplist;
	}

	public void setSaplist(ArrayList<CardTransferFields> saplist)
	{
		this.saplist = saplist;
	}
}
