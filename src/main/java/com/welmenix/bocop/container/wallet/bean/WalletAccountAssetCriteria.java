package com.welmenix.bocop.container.wallet.bean;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 资产汇总查询请求参数
 */
public class WalletAccountAssetCriteria extends BaseBean {

	private String custNo;

	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}
}
