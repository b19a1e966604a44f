/*
 * Holds six strings (usrid, usrnewpwd, randomen, randomid, usrrem and enctyp), each behind a
 * getter and setter, with no card number field. Unlike the other register criteria, these fields
 * have no initializer and start null, so callers must set each one or null-check it before use.
 */
package com.welmenix.bocop.container.bean.register;

public class RegisterWithNoCardCriteria
{
	private String usrid;
	private String usrnewpwd;
	private String randomen;
	private String randomid;
	private String usrrem;
	private String enctyp;
	public String getUsrid()
	{
		return usrid;
	}
	public void setUsrid(String usrid)
	{
		this.usrid = usrid;
	}
	public String getUsrnewpwd()
	{
		return usrnewpwd;
	}
	public void setUsrnewpwd(String usrnewpwd)
	{
		this.usrnewpwd = usrnewpwd;
	}
	public String getRandomen()
	{
		return randomen;
	}
	public void setRandomen(String randomen)
	{
		this.randomen = randomen;
	}
	public String getRandomid()
	{
		return randomid;
	}
	public void setRandomid(String randomid)
	{
		this.randomid = randomid;
	}
	public String getUsrrem()
	{
		return usrrem;
	}
	public void setUsrrem(String usrrem)
	{
		this.usrrem = usrrem;
	}
	public String getEnctyp()
	{
		return enctyp;
	}
	public void setEnctyp(String enctyp)
	{
		this.enctyp = enctyp;
	}
}
