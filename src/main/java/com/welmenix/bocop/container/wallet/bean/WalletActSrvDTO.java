package com.welmenix.bocop.container.wallet.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 卡上已开通的服务
 */
public class WalletActSrvDTO extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String srvCode;

	public String getSrvCode() {
		return srvCode;
	}
}
