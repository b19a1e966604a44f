package com.welmenix.bocop.container.bean.transfer;

import com.dratania.ofa.log.Logger;

import java.io.Serializable;

public class CommonUserInfo implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String username; // ^用户号
	private String cardno; // ^卡/账号
	private String rcvbak; // ^收款行
	private String rcvname; // ^收款人

	public String getUsername()
	{
		return username;
	}

	public void setUsername(String username)
	{
		this.username = username;
	}

	public String getCardno()
	{
		return cardno;
	}

	public void setCardno(String cardno)
	{
		this.cardno = cardno;
	}

	public String getRcvbak()
	{
		return rcvbak;
	}

	public void setRcvbak(String rcvbak)
	{
		this.rcvbak = rcvbak;
	}

	public String getRcvname()
	{
		return rcvname;
	}

	public void setRcvname(String rcvname)
	{
		this.rcvname = rcvname;
	}

	/**
	 * This overloads rather than overrides Object.equals, so collections and equals(Object) calls
	 * still compare by identity. Only calls whose argument is statically a CommonUserInfo reach
	 * this method.
	 */
	public boolean equals(CommonUserInfo cui)
	{
		// Returns false for a null cui before reading its fields. If any field of this instance is
		// null, it returns false.
		return (cui != null) && username != null && username.equals(cui.username) && cardno != null && cardno.equals(cui.cardno) && rcvbak != null && rcvbak.equals(cui.rcvbak) && rcvname != null && rcvname.equals(cui.rcvname);
	}
}
