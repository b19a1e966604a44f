package com.welmenix.bocop.container.nfc.bean;

public class NfcCardCusInfo {
	private String mobleno;

	public String getMobleno() {
		return mobleno;
	}

	public void setMobleno(String mobleno) {
		this.mobleno = mobleno;
	}
}
