package com.welmenix.bocop.container.hce.bean;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * Description:批量查询/单笔修改交易限额的应答，result 为 "0" 表示成功
 */
public class HceSgnlTransAmntLmtResponse extends BaseBean {

	private String result;

	public String getResult() {
		return result;
	}
}
