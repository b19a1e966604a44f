package com.welmenix.bocop.container.wallet.bean;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 签约新卡：绑卡信息
 */
public class WalletContractCardStrengthenFifthCriteria extends BaseBean {

	private String userid;
	private String accno;
	private String acctyp;
	private String alias;

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setAccno(String accno) {
		this.accno = accno;
	}

	public void setAcctyp(String acctyp) {
		this.acctyp = acctyp;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}
}
