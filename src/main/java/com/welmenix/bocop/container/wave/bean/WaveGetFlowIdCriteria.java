package com.welmenix.bocop.container.wave.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 声波付款获取流水号请求（/wav/v2/flow）
 */
public class WaveGetFlowIdCriteria extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String usrid;
	private String lmtamt;
	private String account;
	private String token;
	private String trantype;

	public String getUsrid() { return usrid; }
	public void setUsrid(String usrid) { this.usrid = usrid; }
	public String getLmtamt() { return lmtamt; }
	public void setLmtamt(String lmtamt) { this.lmtamt = lmtamt; }
	public String getAccount() { return account; }
	public void setAccount(String account) { this.account = account; }
	public String getToken() { return token; }
	public void setToken(String token) { this.token = token; }
	public String getTrantype() { return trantype; }
	public void setTrantype(String trantype) { this.trantype = trantype; }
}
