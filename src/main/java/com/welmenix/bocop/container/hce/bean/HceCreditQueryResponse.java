/*
 * Response for the HCE card query. It echoes the request's identifiers and limit, and adds
 * validity dates, an accumulated limit and amount, an active flag, two count fields, last-update
 * data and a mac check value. Every field is a String with a plain getter and setter and stays
 * null until set, so callers parse dates and amounts themselves.
 */
package com.welmenix.bocop.container.hce.bean;

import com.welmenix.bocop.base.bean.BaseBean;
import java.io.Serializable;

/**
 * hce卡查询/变更
 */
public class HceCreditQueryResponse  extends BaseBean implements Serializable{
	 
	 
	private static final long serialVersionUID = -8058604125783597346L;
	private String flag;							//查询标志
	private String institutionId;					//关联卡机构ID
	private String cardNo;							 //关联卡号
	private String virtualCardNo;					//HCE卡号
	private String startDate;						//生效日期
	private String endDate;							//失效日期
	private String singleTransactionAmountLimit;	//单笔交易限额
	/**
	 * The accumulated limit and the running amount are both Strings, so the caller works out any
	 * remaining allowance after parsing. For example, a limit of "1000" and an amount of "250"
	 * leave 750, but only once both have been parsed.
	 */
	private String accumulatedTransactionAmountLimit;	//累计限额
	private String accumulatedTransactionAmount;	//累计金额
	private String activeFlag;						//激活标志
	private String sourceCode;						//渠道
	/**
	 * Two further Strings, stored and returned as set, with nothing here checking how they relate
	 * to each other or to the other fields.
	 */
	private String packageTotalNum;
	private String count;
	 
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
	public void setAccumulatedTransactionAmountLimit(String accumulatedTransactionAmountLimit) {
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
	/**
	 * The accessor names keep the field's spelling, lastupDateTime, so the bean property is
	 * lastupDateTime rather than lastUpdateTime.
	 */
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
	/**
	 * These last-update fields and mac are ordinary instance fields like the rest, even though
	 * they appear below the methods that read and write them; Java allows this ordering.
	 */
	private String lastUpdateDate;					//最后更新日期
	private String lastUpdateNo;					//最后更新机构
	private String lastupDateTime;					//最后更新时间
	private String lastUpdateUserId;				//最后更新柜员
	private String mac;								//防篡改校验
	 
	 
		
		
	}
