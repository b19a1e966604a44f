/*
 * Serializable holder for two parallel groups of party data, get-side and pay-side, each with a
 * real name, an account and a limit. It also carries an amount, a flow id and a get-side user id.
 * Every field is a String that starts empty, so getters return non-null until a setter is passed
 * null.
 */
package com.welmenix.bocop.base.bean;

import java.io.Serializable;

/**
 * 
 * 绑定用户者所有账户数据
 * 
 */
public class WavepayUserCardInfo extends BaseBean implements Serializable{

	/**
	 * The fixed version id keeps old serialized data readable after fields are added, but a field
	 * missing from the stream comes back null, not as its empty initializer.
	 */
	private static final long serialVersionUID = 1L;
	private String folwId="";
	private String getRealname="";
	private String getAccount="";
	private String getLmt="";
	private String payRealname="";
	private String payAccount="";
	private String payLmt="";
	private	String money="";
	private String getUserid="";
	public String getFolwId() {
		return folwId;
	}
	public void setFolwId(String folwId) {
		this.folwId = folwId;
	}
	/**
	 * Accessors double the prefix, so JavaBeans tools see this property as getRealname, not
	 * realname.
	 */
	public String getGetRealname() {
		return getRealname;
	}
	public void setGetRealname(String getRealname) {
		this.getRealname = getRealname;
	}
	public String getGetAccount() {
		return getAccount;
	}
	public void setGetAccount(String getAccount) {
		this.getAccount = getAccount;
	}
	
	public String getPayRealname() {
		return payRealname;
	}
	public void setPayRealname(String payRealname) {
		this.payRealname = payRealname;
	}
	public String getPayAccount() {
		return payAccount;
	}
	public void setPayAccount(String payAccount) {
		this.payAccount = payAccount;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String string) {
		this.money = string;
	}
	public String getGetLmt() {
		return getLmt;
	}
	public void setGetLmt(String getLmt) {
		this.getLmt = getLmt;
	}
	public String getPayLmt() {
		return payLmt;
	}
	public void setPayLmt(String payLmt) {
		this.payLmt = payLmt;
	}
	public String getGetUserid() {
		return getUserid;
	}
	public void setGetUserid(String getUserid) {
		this.getUserid = getUserid;
	}


}
