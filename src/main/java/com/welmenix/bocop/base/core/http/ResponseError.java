package com.welmenix.bocop.base.core.http;

/**
 * 服务端返回的错误信息：错误码msgcde，错误描述rtnmsg
 */
public class ResponseError {

	private String msgcde;

	private String rtnmsg;

	public ResponseError(String msgcde, String rtnmsg) {
		this.msgcde = msgcde;
		this.rtnmsg = rtnmsg;
	}

	public String getMsgcde() {
		return msgcde;
	}

	public String getRtnmsg() {
		return rtnmsg;
	}

	public void setRtnmsg(String rtnmsg) {
		this.rtnmsg = rtnmsg;
	}
}
