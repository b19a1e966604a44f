package com.welmenix.bocop.container.pay.bean.qr;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 多拉宝付款结果: amt (fen), dat, tim, mchno (the merchant)
 */
public class PayWaveSoundResponse extends BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String amt;
	private String dat;
	private String tim;
	private String mchno;

	public String getAmt() {
		return amt;
	}

	public void setAmt(String amt) {
		this.amt = amt;
	}

	public String getDat() {
		return dat;
	}

	public void setDat(String dat) {
		this.dat = dat;
	}

	public String getTim() {
		return tim;
	}

	public void setTim(String tim) {
		this.tim = tim;
	}

	public String getMchno() {
		return mchno;
	}

	public void setMchno(String mchno) {
		this.mchno = mchno;
	}

}
