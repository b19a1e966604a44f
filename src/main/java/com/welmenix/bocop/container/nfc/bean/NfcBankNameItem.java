package com.welmenix.bocop.container.nfc.bean;

/** 银行卡BIN表的一行：银行名（资源名）与卡号前缀 */
public class NfcBankNameItem {
	private String name;
	private String no;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}
}
