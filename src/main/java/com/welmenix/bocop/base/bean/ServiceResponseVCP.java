package com.welmenix.bocop.base.bean;

import java.io.Serializable;

/**
 * 应答中的 serviceResponse：responseCode 为交易结果码，responseMsg 为说明
 */
public class ServiceResponseVCP extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String responseCode;
	private String responseMsg;

	public String getResponseCode() {
		return responseCode;
	}

	public String getResponseMsg() {
		return responseMsg;
	}
}
