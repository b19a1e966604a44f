package com.welmenix.bocop.container.trans.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * Most fields come pre-filled with fixed values, so a fresh instance is usable after only txnDate,
 * valDate, benName and benaNo are set. Those four start null.
 */
public class AcrossBankAccountDTO extends BaseBean implements Serializable{

	/**
	 * 转账帐户列表DTO
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * transId	transId	string	必填
	 * @description	必填交易名2
	 * @required	true
	 */
	private String transId = "CSPA";
	/**
	 * orgidt	string	必填
	 * @required	true
	 */
	private String orgidt = "00349";
	/**
	 * workStation	string	000：手机
	 * @required	true
	 */
	private String workStation = "000";
	/**
	 * trmidt	string	必填
	 * @required	true
	 */
	private String trmidt = "000000";
	/**
	 * siaChannelFlag	string	int
	 * @required	true
	 */
	private String siaChannelFlag = " ";
	/**
	 * proOrgidt	string	int
	 * @required	true
	 */
	private String proOrgidt = " ";
	/**
	 * tellNo	string	int
	 * @required	true
	 */
	private String tellNo = "AUTO";
	/**
	 * supTel	string	int
	 * @required	true
	 */
	private String supTel = " ";
	/**
	 * filler	string	int
	 * @required	true
	 */
	private String filler = " ";
	/**
	 * usrDef	string	int
	 * @required	true
	 */
	private String usrDef = " ";
	/**
	 * retSrc	string	int
	 * @required	true
	 */
	private String retSrc = "BST";
	/**
	 * cmtLvl	string	int
	 * @required	true
	 */
	private String cmtLvl = " ";
	/**
	 * cpdCode	string	必填
	 * @required	true
	 */
	private String cpdCode = "C200";
	/**
	 * wkType	string	必填
	 * @required	true
	 */
	private String wkType = "02001";
	/**
	 * txnDate	string	int
	 * @required	true
	 */
	private String txnDate;
	/**
	 * valDate	string
	 * @required	true
	 */
	private String valDate;
	/**
	 * cshType	string	必填
	 * @required	true
	 */
	private String cshType = " ";
	/**
	 * benName	string	int
	 * @required	true
	 */
	private String benName;
	/**
	 * benaNo	string	int
	 * @required	true
	 */
	private String benaNo;
	/**
	 * acsRef	string	int
	 * @required	true
	 */
	private String acsRef = "";
	/**
	 * remark	string	int
	 * @required	true
	 */
	private String remark = "";
	
	public String getTransId() {
		return transId;
	}
	/**
	 * Every setter overwrites its default, including with null. Nothing here restores the preset
	 * value.
	 */
	public void setTransId(String transId) {
		this.transId = transId;
	}
	public String getOrgidt() {
		return orgidt;
	}
	public void setOrgidt(String orgidt) {
		this.orgidt = orgidt;
	}
	public String getWorkStation() {
		return workStation;
	}
	public void setWorkStation(String workStation) {
		this.workStation = workStation;
	}
	public String getTrmidt() {
		return trmidt;
	}
	public void setTrmidt(String trmidt) {
		this.trmidt = trmidt;
	}
	public String getSiaChannelFlag() {
		return siaChannelFlag;
	}
	public void setSiaChannelFlag(String siaChannelFlag) {
		this.siaChannelFlag = siaChannelFlag;
	}
	public String getProOrgidt() {
		return proOrgidt;
	}
	public void setProOrgidt(String proOrgidt) {
		this.proOrgidt = proOrgidt;
	}
	public String getTellNo() {
		return tellNo;
	}
	public void setTellNo(String tellNo) {
		this.tellNo = tellNo;
	}
	public String getSupTel() {
		return supTel;
	}
	public void setSupTel(String supTel) {
		this.supTel = supTel;
	}
	public String getFiller() {
		return filler;
	}
	public void setFiller(String filler) {
		this.filler = filler;
	}
	public String getUsrDef() {
		return usrDef;
	}
	public void setUsrDef(String usrDef) {
		this.usrDef = usrDef;
	}
	/**
	 * The default here is three characters. TacrossBankAccountDTO uses the same letters with a
	 * trailing space, so copying one into the other changes the value.
	 */
	public String getRetSrc() {
		return retSrc;
	}
	public void setRetSrc(String retSrc) {
		this.retSrc = retSrc;
	}
	public String getCmtLvl() {
		return cmtLvl;
	}
	public void setCmtLvl(String cmtLvl) {
		this.cmtLvl = cmtLvl;
	}
	public String getCpdCode() {
		return cpdCode;
	}
	public void setCpdCode(String cpdCode) {
		this.cpdCode = cpdCode;
	}
	public String getWkType() {
		return wkType;
	}
	public void setWkType(String wkType) {
		this.wkType = wkType;
	}
	public String getTxnDate() {
		return txnDate;
	}
	public void setTxnDate(String txnDate) {
		this.txnDate = txnDate;
	}
	public String getValDate() {
		return valDate;
	}
	public void setValDate(String valDate) {
		this.valDate = valDate;
	}
	public String getCshType() {
		return cshType;
	}
	public void setCshType(String cshType) {
		this.cshType = cshType;
	}
	public String getBenName() {
		return benName;
	}
	public void setBenName(String benName) {
		this.benName = benName;
	}
	public String getBenaNo() {
		return benaNo;
	}
	public void setBenaNo(String benaNo) {
		this.benaNo = benaNo;
	}
	/**
	 * acsRef and remark start as an empty string, while the other blank fields start as a single
	 * space. Switching one form for the other changes the value the getter returns.
	 */
	public String getAcsRef() {
		return acsRef;
	}
	public void setAcsRef(String acsRef) {
		this.acsRef = acsRef;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	
}
