/*
 * Serializable holder of ten string fields and one nested CardCusInfoResponse, each null until set
 * and exposed through getters and setters with no logic. Only the reference to the nested response
 * is stored, so changes made to that object after setCardCusInfo show through getCardCusInfo.
 */
package com.welmenix.bocop.base.bean.register;

import com.welmenix.bocop.base.bean.BaseBean;
import com.welmenix.bocop.base.bean.cardinfo.CardCusInfoResponse;

import java.io.Serializable;

public class RegisterInfoTransfer extends BaseBean implements Serializable{

	/**
	 * This is a fixed serialization id. Java serialization of this object also needs
	 * CardCusInfoResponse to be serializable; otherwise writing fails with
	 * NotSerializableException whenever cardCusInfo is non-null.
	 */
	private static final long serialVersionUID = 1L;
	private String username;
	// 登录密码的加密信息
	private String encodePassword;
	// 登录密码
	private String confirmPassword;
	// 登录密码随机数的加密信息
	private String encodeRandom;
	// 随机数ID
	private String randomId;
	// ATM卡卡号
	private String cardNumber;
	// 用户输入卡号的别名
	private String cardAlias;
	// 用户的邮箱地址
	private String email;
	// 调用卡人信息查询服务的结果
	private CardCusInfoResponse cardCusInfo;
	// 用户的手机号
	private String mobileNo;
	//绑定之后的跳转case
	private String confirmCase;
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getEncodePassword() {
		return encodePassword;
	}
	public void setEncodePassword(String encodePassword) {
		this.encodePassword = encodePassword;
	}
	public String getConfirmPassword() {
		return confirmPassword;
	}
	public void setConfirmPassword(String confirmPassword) {
		this.confirmPassword = confirmPassword;
	}
	public String getEncodeRandom() {
		return encodeRandom;
	}
	public void setEncodeRandom(String encodeRandom) {
		this.encodeRandom = encodeRandom;
	}
	public String getRandomId() {
		return randomId;
	}
	public void setRandomId(String randomId) {
		this.randomId = randomId;
	}
	public String getCardNumber() {
		return cardNumber;
	}
	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}
	public String getCardAlias() {
		return cardAlias;
	}
	public void setCardAlias(String cardAlias) {
		this.cardAlias = cardAlias;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public CardCusInfoResponse getCardCusInfo() {
		return cardCusInfo;
	}
	/**
	 * Stores the reference it is given; passing null clears the nested result.
	 */
	public void setCardCusInfo(CardCusInfoResponse cardCusInfo) {
		this.cardCusInfo = cardCusInfo;
	}
	public String getMobileNo() {
		return mobileNo;
	}
	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}
	public String getConfirmCase() {
		return confirmCase;
	}
	/**
	 * confirmCase is a plain string, and no set of allowed values is checked here.
	 */
	public void setConfirmCase(String confirmCase) {
		this.confirmCase = confirmCase;
	}

}
