package com.welmenix.bocop.container.trans.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * Account part of the transfer request. No field has a default, so every getter returns null until
 * its setter has run, even for fields marked required.
 */
public class AccountDTO extends BaseBean implements Serializable{

	/**
	 * 转账帐户列表DTO
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * camelcase	clientId	clientId
	 * type	string
	 * description	客户id
	 * required	true
	 */
	private String clientId;
	/**
	 * camelcase	systemUuid	systemUuid
	 * type	string
	 * description	日志ID
	 * required	true
	 */
	private String systemUuid;
	/**
	 * systemFlag	string	设备类型，02 为 IOS，01
	 * required	true
	 */
	private String systemFlag;
	/**
	 * channel	string	固定为021
	 * required	true
	 */
	private String channelFlag;
	/**
	 * trsSubType	string	01：行内  02：跨行
	 * required	true
	 */
	private String trsSubType;
	/**
	 * outCardNo	string	必填
	 * required	true
	 */
	private String outCardNo;
	/**
	 * outCardSeq	string	必填
	 * required	true
	 */
	private String outCardSeq;
	/**
	 * inCardNo	string	必填
	 * required	true
	 */
	private String inCardNo;
	/**
	 * trsAmt	string	必填
	 * required	true
	 */
	private String trsAmt;
	/**
	 * ccy	string	必填
	 * required	true
	 */
	private String ccy;
	/**
	 * validDate	string
	 * required	true
	 */
	private String validDate;
	
	/**
	 * Unlike the string fields, this nested block carries the defaults set in
	 * AcrossBankAccountDTO, but only after an instance has been set here.
	 */
	private AcrossBankAccountDTO acrossBankAccountDTO;
	
	
	public AcrossBankAccountDTO getAcrossBankAccountDTO() {
		return acrossBankAccountDTO;
	}
	public void setAcrossBankAccountDTO(AcrossBankAccountDTO acrossBankAccountDTO) {
		this.acrossBankAccountDTO = acrossBankAccountDTO;
	}
	public String getClientId() {
		return clientId;
	}
	public String getSystemUuid() {
		return systemUuid;
	}
	public void setSystemUuid(String systemUuid) {
		this.systemUuid = systemUuid;
	}
	public String getSystemFlag() {
		return systemFlag;
	}
	public void setSystemFlag(String systemFlag) {
		this.systemFlag = systemFlag;
	}
	public String getChannelFlag() {
		return channelFlag;
	}
	public void setChannelFlag(String channelFlag) {
		this.channelFlag = channelFlag;
	}
	/**
	 * This reads the same clientId field as getClientId. Both accessor names exist side by side.
	 */
	public String getClientID() {
		return clientId;
	}
	public void setClientId(String clientId) {
		this.clientId = clientId;
	}
	public String getTrsSubType() {
		return trsSubType;
	}
	public void setTrsSubType(String trsSubType) {
		this.trsSubType = trsSubType;
	}
	public String getOutCardNo() {
		return outCardNo;
	}
	public void setOutCardNo(String outCardNo) {
		this.outCardNo = outCardNo;
	}
	public String getOutCardSeq() {
		return outCardSeq;
	}
	public void setOutCardSeq(String outCardSeq) {
		this.outCardSeq = outCardSeq;
	}
	public String getInCardNo() {
		return inCardNo;
	}
	public void setInCardNo(String inCardNo) {
		this.inCardNo = inCardNo;
	}
	public String getTrsAmt() {
		return trsAmt;
	}
	/**
	 * The value is stored exactly as given. No format or range check happens in this bean.
	 */
	public void setTrsAmt(String trsAmt) {
		this.trsAmt = trsAmt;
	}
	public String getCcy() {
		return ccy;
	}
	public void setCcy(String ccy) {
		this.ccy = ccy;
	}
	public String getValidDate() {
		return validDate;
	}
	public void setValidDate(String validDate) {
		this.validDate = validDate;
	}

}
