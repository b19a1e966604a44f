package com.welmenix.bocop.container.trans.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * Pre-filled like AcrossBankAccountDTO, but transId, orgidt and retSrc default to different
 * values. Every other field here has a fixed default, and every setter replaces it, null included.
 */
public class TacrossBankAccountDTO extends BaseBean implements Serializable {

	/**
	 * 转账DTO交易头定位
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * transId	transId	string	必填
	 * @required	true
	 */
	private String transId = "CIOB";
	
	/**
	 * orgidt	string	必填
	 * @required	true
	 */
	private String orgidt = "00001";
	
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
	 * retSrc	string	必填
	 * @required	true
	 */
	private String retSrc = "BST ";
	
	/**
	 * The default is four characters including a trailing space, unlike the three-character value
	 * in AcrossBankAccountDTO. Trimming it changes the value returned.
	 */
	public String getRetSrc() {
		return retSrc;
	}
	public void setRetSrc(String retSrc) {
		this.retSrc = retSrc;
	}
	public String getTransId() {
		return transId;
	}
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
	
	

}
