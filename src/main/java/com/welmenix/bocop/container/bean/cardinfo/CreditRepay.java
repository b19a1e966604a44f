/*
 * Holds two strings, ifremind and remindday, created either empty or through the two-argument
 * constructor in that order. SetReayCriteria holds the same pair and adds userid.
 */
package com.welmenix.bocop.container.bean.cardinfo;

public class CreditRepay {
	private String ifremind;
	private String remindday;

	public CreditRepay() {
		super();
	}

	public CreditRepay(String ifremind, String remindday) {
		super();
		this.ifremind = ifremind;
		this.remindday = remindday;
	}

	public String getIfremind() {
		return ifremind;
	}

	public void setIfremind(String ifremind) {
		this.ifremind = ifremind;
	}

	public String getRemindday() {
		return remindday;
	}

	public void setRemindday(String remindday) {
		this.remindday = remindday;
	}

}
