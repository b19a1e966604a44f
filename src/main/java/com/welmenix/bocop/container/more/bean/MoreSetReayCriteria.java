/*
 * Request bean for reminder settings: a user id, whether reminders are wanted, and how many days
 * ahead to remind, all held as strings.
 */
package com.welmenix.bocop.container.more.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class MoreSetReayCriteria extends BaseBean implements Serializable {
	/** serialVersionUID long */
	private static final long serialVersionUID = 1L;
	private String userid;
	/** 是否接收提醒 */
	private String ifremind;
	/** 提前提醒天数 */
	private String remindday;
	/** 构造函数 */
	public MoreSetReayCriteria(){}
	/**
	 * 含参构造
	 */
	public MoreSetReayCriteria(final String userid,final String ifremind,final String remindday){
		// This constructor fills every field at once; the no-argument one leaves all three null
		// for the setters to fill.
		this.userid = userid;
		this.ifremind=ifremind;
		this.remindday=remindday;
	}
	
	public String getUserid() {
		return userid;
	}
	public void setUserid(final String userid) {
		this.userid = userid;
	}
	public String getIfremind() {
		return ifremind;
	}
	public void setIfremind(final String ifremind) {
		this.ifremind = ifremind;
	}
	public String getRemindday() {
		return remindday;
	}
	public void setRemindday(final String remindday) {
		this.remindday = remindday;
	}
	/**
	 * Static accessor that returns the serialVersionUID constant 1L; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
