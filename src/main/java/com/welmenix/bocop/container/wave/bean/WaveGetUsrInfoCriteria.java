package com.welmenix.bocop.container.wave.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 声波/扫码查询用户信息请求（/wav/v2/usr）
 */
public class WaveGetUsrInfoCriteria extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String usrid;
	private String flow;
	private String account;
	private String lmtamt;
	private String flag;

	public String getUsrid() { return usrid; }
	public void setUsrid(String usrid) { this.usrid = usrid; }
	public String getFlow() { return flow; }
	public void setFlow(String flow) { this.flow = flow; }
	public String getAccount() { return account; }
	public void setAccount(String account) { this.account = account; }
	public String getLmtamt() { return lmtamt; }
	public void setLmtamt(String lmtamt) { this.lmtamt = lmtamt; }
	public String getFlag() { return flag; }
	public void setFlag(String flag) { this.flag = flag; }
}
