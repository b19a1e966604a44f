/*
 * Groups three step results: ResultOnlyResponse objects under sendchit and checkdebitmobilebank,
 * and an AddUserCardInfo under adduserinfo. All three stay null until set, so a reader has to
 * null-check first; for example, getAdduserinfo().getRtnmsg() throws NullPointerException on a
 * fresh instance.
 */
package com.welmenix.bocop.container.bean.contractcard;

import com.welmenix.bocop.container.bean.ResultOnlyResponse;
import com.welmenix.bocop.container.core.base.BaseResponse;

import java.io.Serializable;

public class ContractCardSecondTelResponse extends BaseResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	private ResultOnlyResponse sendchit;//报文校验
	private ResultOnlyResponse checkdebitmobilebank;//检查输入手机号是否为凭证通知手机号或者网上银行预留手机号。
	private AddUserCardInfo adduserinfo;
	public ResultOnlyResponse getSendchit() {
		return sendchit;
	}
	public void setSendchit(ResultOnlyResponse sendchit) {
		this.sendchit = sendchit;
	}
	public ResultOnlyResponse getCheckdebitmobilebank() {
		return checkdebitmobilebank;
	}
	public void setCheckdebitmobilebank(ResultOnlyResponse checkdebitmobilebank) {
		this.checkdebitmobilebank = checkdebitmobilebank;
	}
	public AddUserCardInfo getAdduserinfo() {
		return adduserinfo;
	}
	public void setAdduserinfo(AddUserCardInfo adduserinfo) {
		this.adduserinfo = adduserinfo;
	}
	
	
}
