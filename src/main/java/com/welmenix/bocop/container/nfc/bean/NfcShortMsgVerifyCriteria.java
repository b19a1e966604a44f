package com.welmenix.bocop.container.nfc.bean;

public class NfcShortMsgVerifyCriteria {
	private String userid;
	private String chkcode;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getChkcode() {
		return chkcode;
	}

	public void setChkcode(String chkcode) {
		this.chkcode = chkcode;
	}
}
