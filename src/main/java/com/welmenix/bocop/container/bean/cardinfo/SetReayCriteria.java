/*
 * Serializable request holding userid plus ifremind and remindday, the same pair that CreditRepay
 * holds. It is created either empty or through the three-argument constructor, whose arguments
 * come in the order userid, ifremind, remindday.
 */
package com.welmenix.bocop.container.bean.cardinfo;

import java.io.Serializable;

public class SetReayCriteria implements Serializable{
	private static final long serialVersionUID = 1L;
	private String userid;
	private String ifremind;
	private String remindday;
	
	public SetReayCriteria() {
		super();
	}

	public SetReayCriteria(String userid, String ifremind, String remindday) {
		super();
		this.userid = userid;
		this.ifremind = ifremind;
		this.remindday = remindday;
	}

	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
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

	/**
	 * Static accessor that returns the fixed serialVersionUID, 1L, without touching any instance
	 * state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
