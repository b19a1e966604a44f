package com.welmenix.bocop.container.more.bean;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 短信验证码校验
 */
public class MoreMsgVerifyCriteria extends BaseBean {
	private String userid;
	private String chkcode;

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setChkcode(String chkcode) {
		this.chkcode = chkcode;
	}

}
