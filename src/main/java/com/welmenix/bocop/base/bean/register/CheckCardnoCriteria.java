package com.welmenix.bocop.base.bean.register;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 注册时校验卡号的请求
 */
public class CheckCardnoCriteria extends BaseBean {
	private String cardno;

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}
}
