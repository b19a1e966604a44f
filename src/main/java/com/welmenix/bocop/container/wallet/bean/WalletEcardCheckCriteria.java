package com.welmenix.bocop.container.wallet.bean;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 修改电子卡前校验请求参数
 */
public class WalletEcardCheckCriteria extends BaseBean {

	private String custNo;
	private String certNo;
	private String channelFlag;

	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	public void setChannelFlag(String channelFlag) {
		this.channelFlag = channelFlag;
	}
}
