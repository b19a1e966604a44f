/*
 * Bundles eleven values gathered during registration, ten strings and one CardCusInfo, into a
 * single Serializable object so they can be held or passed between steps as one unit. Every field
 * is null until set. Getters return the stored references, so a caller that changes the returned
 * CardCusInfo changes the one held here.
 */
package com.welmenix.bocop.container.bean.register;

import com.welmenix.bocop.container.bean.contractcard.CardCusInfo;

import java.io.Serializable;

public class RegisterInfoTransfer implements Serializable {

	/**
	 * Fixed at 1L so serialized instances stay readable after compatible edits; changing it makes
	 * earlier serialized forms fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String username;
	private String encodePassword;
	private String confirmPassword;
	private String encodeRandom;
	private String randomId;
	private String cardNumber;
	private String cardAlias;
	private String email;
	private String mobileNo;
	/**
	 * Default Java serialization writes this object as well, so when it is non-null its class must
	 * be Serializable, or writeObject throws NotSerializableException.
	 */
	private CardCusInfo cardCusInfo;
	/**
	 * 确认方式
	 */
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

	public CardCusInfo getCardCusInfo() {
		return cardCusInfo;
	}

	public void setCardCusInfo(CardCusInfo cardCusInfo) {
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

	public void setConfirmCase(String confirmCase) {
		this.confirmCase = confirmCase;
	}

}
