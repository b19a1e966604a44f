package com.welmenix.bocop.container.wave.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 声波/扫码查询用户信息应答（/wav/v2/usr）
 */
public class WaveResponse extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String usrid;
	private String realName;
	private String account;
	private String lmtamt;
	private String money;
	private String ifshop;
	private String mchno;
	private String padid;
	private String success;
	private String state;
	private String trandate;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getUsrid() { return usrid; }
	public void setUsrid(String usrid) { this.usrid = usrid; }
	public String getRealName() { return realName; }
	public void setRealName(String realName) { this.realName = realName; }
	public String getAccount() { return account; }
	public void setAccount(String account) { this.account = account; }
	public String getLmtamt() { return lmtamt; }
	public void setLmtamt(String lmtamt) { this.lmtamt = lmtamt; }
	public String getMoney() { return money; }
	public void setMoney(String money) { this.money = money; }
	public String getIfshop() { return ifshop; }
	public void setIfshop(String ifshop) { this.ifshop = ifshop; }
	public String getMchno() { return mchno; }
	public void setMchno(String mchno) { this.mchno = mchno; }
	public String getPadid() { return padid; }
	public void setPadid(String padid) { this.padid = padid; }
	public String getSuccess() { return success; }
	public void setSuccess(String success) { this.success = success; }
	public String getState() { return state; }
	public void setState(String state) { this.state = state; }
	public String getTrandate() { return trandate; }
	public void setTrandate(String trandate) { this.trandate = trandate; }
}
