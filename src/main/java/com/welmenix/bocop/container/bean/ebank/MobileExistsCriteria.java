package com.welmenix.bocop.container.bean.ebank;

import java.io.Serializable;

/**
 * <p>
 * Title: 手机号校验
 * </p>
 * <p>
 * Description: 手机号校验request
 * </p>
 */

public class MobileExistsCriteria implements Serializable {
	/**
	 * Fixed serial version, so serialized forms stay compatible while the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 手机号
	 */
	private String usrtel;

	public String getUsrtel() {
		return usrtel;
	}

	public void setUsrtel(String usrtel) {
		this.usrtel = usrtel;
	}
}
