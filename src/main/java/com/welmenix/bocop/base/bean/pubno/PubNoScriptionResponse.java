package com.welmenix.bocop.base.bean.pubno;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 订阅或消息开关设置后的状态：subStatus "01" 已订阅、"00" 未订阅；ifReceiveMsg "01" 接收、"00" 不接收。
 */
public class PubNoScriptionResponse extends BaseBean {

	private String subStatus;
	private String ifReceiveMsg;

	public String getSubStatus() { return subStatus; }
	public String getIfReceiveMsg() { return ifReceiveMsg; }
}
