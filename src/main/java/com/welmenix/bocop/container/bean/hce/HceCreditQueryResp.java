/*
 * Serializable holder of eighteen String fields for a card record: numbers, institution, limits,
 * accumulated amount, dates, flags and last-update details. Each field has a plain getter and
 * setter and no initializer, so every getter returns null until its setter runs. Amounts, limits,
 * dates and counts are kept as text exactly as set, with no parsing, range check or format check,
 * so callers must convert and validate them.
 */
package com.welmenix.bocop.container.bean.hce;

import java.io.Serializable;

public class HceCreditQueryResp implements Serializable{
/**
 * Fixed version id: Java serialization restores a stored object only while this value matches, so
 * keep it when fields change compatibly.
 */
private static final long serialVersionUID = -8058604125783597346L;
	
	private String virtualCardNo;
	
	private String cardNo;
	
	private String lastUpdateDate;
	
	private String sourceCode;
	
	private String institutionId;
	
	private String startDate;
	
	/**
	 * Limit and accumulated amount are separate strings; nothing here compares them or checks that
	 * the amount stays under the limit.
	 */
	private String accumulatedTransactionAmountLimit;
	
	private String activeFlag;
	
	private String accumulatedTransactionAmount;
	
	private String endDate;
	
	private String singleTransactionAmountLimit;
	
	/**
	 * Spelled lastupDateTime, unlike lastUpdateDate; by JavaBeans naming the property from
	 * getLastupDateTime is lastupDateTime, so renaming the accessors changes the name bean-based
	 * mappers read and write.
	 */
	private String lastupDateTime;
	
	private String lastUpdateUserId;
	
	private String mac;
	
	private String lastUpdateNo;
	
	/**
	 * count, packageTotalNum and flag are stored and returned as opaque text; the class derives
	 * none of them from other fields.
	 */
	private String count;
	
	private String packageTotalNum;
	
	private String flag;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getPackageTotalNum() {
		return packageTotalNum;
	}

	public void setPackageTotalNum(String packageTotalNum) {
		this.packageTotalNum = packageTotalNum;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getInstitutionId() {
		return institutionId;
	}

	public void setInstitutionId(String institutionId) {
		this.institutionId = institutionId;
	}
	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getVirtualCardNo() {
		return virtualCardNo;
	}

	public void setVirtualCardNo(String virtualCardNo) {
		this.virtualCardNo = virtualCardNo;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getSingleTransactionAmountLimit() {
		return singleTransactionAmountLimit;
	}

	public void setSingleTransactionAmountLimit(String singleTransactionAmountLimit) {
		this.singleTransactionAmountLimit = singleTransactionAmountLimit;
	}

	public String getAccumulatedTransactionAmountLimit() {
		return accumulatedTransactionAmountLimit;
	}

	public void setAccumulatedTransactionAmountLimit(
			String accumulatedTransactionAmountLimit) {
		this.accumulatedTransactionAmountLimit = accumulatedTransactionAmountLimit;
	}

	public String getAccumulatedTransactionAmount() {
		return accumulatedTransactionAmount;
	}

	public void setAccumulatedTransactionAmount(String accumulatedTransactionAmount) {
		this.accumulatedTransactionAmount = accumulatedTransactionAmount;
	}

	public String getActiveFlag() {
		return activeFlag;
	}

	public void setActiveFlag(String activeFlag) {
		this.activeFlag = activeFlag;
	}
	
	public String getSourceCode() {
		return sourceCode;
	}

	public void setSourceCode(String sourceCode) {
		this.sourceCode = sourceCode;
	}
	public String getLastUpdateDate() {
		return lastUpdateDate;
	}

	public void setLastUpdateDate(String lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}

	public String getLastUpdateNo() {
		return lastUpdateNo;
	}

	public void setLastUpdateNo(String lastUpdateNo) {
		this.lastUpdateNo = lastUpdateNo;
	}

	public String getLastupDateTime() {
		return lastupDateTime;
	}

	public void setLastupDateTime(String lastupDateTime) {
		this.lastupDateTime = lastupDateTime;
	}

	public String getLastUpdateUserId() {
		return lastUpdateUserId;
	}

	public void setLastUpdateUserId(String lastUpdateUserId) {
		this.lastUpdateUserId = lastUpdateUserId;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}
}
