package com.welmenix.bocop.container.wallet.bean;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 卡解绑请求参数
 */
public class WalletCardUnbindCriteria extends BaseBean {

	private String custNo;
	private String cardSeq;
	private String clientId;
	private String channelFlag;
	private String systemFlag;

	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}

	public void setCardSeq(String cardSeq) {
		this.cardSeq = cardSeq;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setChannelFlag(String channelFlag) {
		this.channelFlag = channelFlag;
	}

	public void setSystemFlag(String systemFlag) {
		this.systemFlag = systemFlag;
	}
}
