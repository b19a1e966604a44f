/*
 * Serializable bean around a single string, emailchg, which stays null until its setter runs.
 */
package com.welmenix.bocop.container.bean.register;

import java.io.Serializable;

public class SendCodeResponse implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String emailchg;
	public String getEmailchg()
	{
		return emailchg;
	}
	public void setEmailchg(String emailchg)
	{
		this.emailchg = emailchg;
	}
}
