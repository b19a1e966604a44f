/*
 * Carries one string, usrflag, for the small no-password payment switch state, kept exactly as
 * received with no check on its allowed values.
 */
package com.welmenix.bocop.container.bean.more;

import java.io.Serializable;

/**
 * @Title: SmallFreePasswordResponse.java
 * @Package com.welmenix.bocop.container.bean.more
 */
 

public class SmallFreePasswordResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	
	//手机银行小额免密开关状态
	private String usrflag;

	public String getUsrflag() {
		return usrflag;
	}
	public void setUsrflag(String usrflag) {
		this.usrflag = usrflag;
	}
	
}
