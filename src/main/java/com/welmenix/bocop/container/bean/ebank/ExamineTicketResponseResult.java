/*
 * Result of exchanging a ticket for user details: two identifiers, a state, ticket text, a
 * redirect address and a login status.
 */
package com.welmenix.bocop.container.bean.ebank;

/**
 * <p>
 * Title: 网银ticket验证
 * </p>
 * <p>
 * Description: response 用 ticket 换取服务提供方用户的用户信息
 * </p>
 */
public class ExamineTicketResponseResult {
	private String UID;// UID
	private String CID;// CID
	private String stateEzuc;// 状态
	private String ticketInfo;// ticket信息
	private String redirectUri;// 重定向链接
	/**
	 * A double, so it starts at 0.0 and is never null, unlike the string fields.
	 */
	private double loginStatus;// 是否登录

	public String getUID() {
		return UID;
	}

	/**
	 * The parameter differs from the field only in case, so the plain assignment needs no this.
	 */
	public void setUID(String uID) {
		UID = uID;
	}

	public String getCID() {
		return CID;
	}

	public void setCID(String cID) {
		CID = cID;
	}

	public String getStateEzuc() {
		return stateEzuc;
	}

	public void setStateEzuc(String stateEzuc) {
		this.stateEzuc = stateEzuc;
	}

	public String getTicketInfo() {
		return ticketInfo;
	}

	public void setTicketInfo(String ticketInfo) {
		this.ticketInfo = ticketInfo;
	}

	public String getRedirectUri() {
		return redirectUri;
	}

	public void setRedirectUri(String redirectUri) {
		this.redirectUri = redirectUri;
	}

	public double getLoginStatus() {
		return loginStatus;
	}

	public void setLoginStatus(double loginStatus) {
		this.loginStatus = loginStatus;
	}
}
