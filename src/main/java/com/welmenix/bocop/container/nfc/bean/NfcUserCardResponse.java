package com.welmenix.bocop.container.nfc.bean;

public class NfcUserCardResponse {
	private String result;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
