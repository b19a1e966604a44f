/*
 * Holds a single phone number string and declares itself Serializable with a fixed version ID.
 */
package com.welmenix.bocop.base.bean.ebank;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class MobileExistsCriteria extends BaseBean implements Serializable{
	/**
	 * A fixed ID lets Java serialization keep matching stored forms after compatible field
	 * changes.
	 */
	private static final long serialVersionUID = 1L;
	
	private String usrtel;

	public String getUsrtel() {
		return usrtel;
	}

	public void setUsrtel(String usrtel) {
		this.usrtel = usrtel;
	}

}
