package com.welmenix.bocop.container.wallet.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 修改电子卡前校验结果
 */
public class WalletEcardCheckResponse extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;
}
