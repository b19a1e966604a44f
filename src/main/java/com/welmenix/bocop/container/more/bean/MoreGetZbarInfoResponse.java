package com.welmenix.bocop.container.more.bean;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 扫码登录/取消登录的应答（msgcde 为 "0" 时成功）
 */
public class MoreGetZbarInfoResponse extends BaseBean {
	private String msgcde;
	private String rtnmsg;

	public String getMsgcde() {
		return msgcde;
	}

	public String getRtnmsg() {
		return rtnmsg;
	}

}
