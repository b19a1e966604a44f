/*
 * Gathers what a success screen shows after a payment: the target's user ID, account and name, the
 * user's own account and name, the amount, the time and whether the deal went through contacts.
 * All values arrive together through the one constructor, and setters can change them later.
 */
package com.welmenix.bocop.container.pay.bean.aa;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 此类用于收付款成功后显示界面的自定义，封装成功后需要显示的信息
 * 
 * */
public class PayAaSucExtra extends BaseBean implements Serializable{
	private static final long serialVersionUID = 1L;
	private String targetUserid;
	private String targetAccount;
	private String targetName;
	private String myAccount;
	private String myName;
	private String amount;
	//交易时间
	private String time;
	//是否通讯录交易
	private boolean isContacts;
	
	/**
	 * Because this constructor is declared, Java supplies no no-argument one, so every instance
	 * must be built with all eight values; any string may be null, since nothing here checks them.
	 */
	public PayAaSucExtra(String targetUserid, String targetAccount,
			String targetName, String myAccount, String myName,
			String amount, String time, boolean isContacts) {
		this.targetUserid = targetUserid;
		this.targetAccount = targetAccount;
		this.targetName = targetName;
		this.myAccount = myAccount;
		this.myName = myName;
		this.amount = amount;
		this.time = time;
		this.isContacts = isContacts;
	}
	public String getTargetUserid() {
		return targetUserid;
	}
	public void setTargetUserid(String targetUserid) {
		this.targetUserid = targetUserid;
	}
	public String getTargetAccount() {
		return targetAccount;
	}
	public void setTargetAccount(String targetAccount) {
		this.targetAccount = targetAccount;
	}
	public String getTargetName() {
		return targetName;
	}
	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}
	public String getMyAccount() {
		return myAccount;
	}
	public void setMyAccount(String myAccount) {
		this.myAccount = myAccount;
	}
	public String getMyName() {
		return myName;
	}
	public void setMyName(String myName) {
		this.myName = myName;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	/**
	 * The boolean getter uses the is-prefix, so its accessor pair is isContacts and setContacts
	 * rather than getIsContacts.
	 */
	public boolean isContacts() {
		return isContacts;
	}
	public void setContacts(boolean isContacts) {
		this.isContacts = isContacts;
	}
}
