package com.welmenix.bocop.container.wallet.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 服务状态
 */
public class WalletServiceResponse extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;
}
