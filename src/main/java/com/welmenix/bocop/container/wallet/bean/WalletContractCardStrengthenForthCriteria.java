package com.welmenix.bocop.container.wallet.bean;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 签约新卡：写入数据库
 */
public class WalletContractCardStrengthenForthCriteria extends BaseBean {

	private String usrid;
	private String usrnam;
	private String idtyp;
	private String idnum;
	private String cusid;

	public void setUsrid(String usrid) {
		this.usrid = usrid;
	}

	public void setUsrnam(String usrnam) {
		this.usrnam = usrnam;
	}

	public void setIdtyp(String idtyp) {
		this.idtyp = idtyp;
	}

	public void setIdnum(String idnum) {
		this.idnum = idnum;
	}

	public void setCusid(String cusid) {
		this.cusid = cusid;
	}
}
