/*
 * Holder for two result strings, orgid and cardno, filled through setters and read back unchanged;
 * both stay null until set.
 */
package com.welmenix.bocop.base.bean.register;

import com.welmenix.bocop.base.bean.BaseBean;

public class QueryCardNoResponse extends BaseBean{

	// 机构号 
	private String orgid;
	// 银行卡号 
	private String cardno;
	
	public String getCardno() {
		return cardno;
	}
	public void setCardno(String cardno) {
		this.cardno = cardno;
	}
	public String getOrgid() {
		return orgid;
	}
	public void setOrgid(String orgid) {
		this.orgid = orgid;
	}
}
