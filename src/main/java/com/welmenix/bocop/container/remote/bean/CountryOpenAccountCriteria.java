package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 开通电子账户：基本信息页填客户信息，账户信息页填网点、职业与密码
 */
public class CountryOpenAccountCriteria extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String clientId;
	private String custNo;
	private String cardSeq;
	private String mobile;
	private String custSurname;
	private String custName;
	private String custNameSpell;
	private String custNameSpells;
	private String certNo;
	private String nation;
	private String custAddress1;
	private String custAddress2;
	private String custAddress3;
	private String zipCode;
	private String vocation;
	private String orgCode;
	private String password;
	private String password_RC;
	private String affirmPass;
	private String affirmPass_RC;
	private String rs;

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getCustNo() {
		return custNo;
	}

	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}

	public String getCardSeq() {
		return cardSeq;
	}

	public void setCardSeq(String cardSeq) {
		this.cardSeq = cardSeq;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getCustSurname() {
		return custSurname;
	}

	public void setCustSurname(String custSurname) {
		this.custSurname = custSurname;
	}

	public String getCustName() {
		return custName;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public String getCustNameSpell() {
		return custNameSpell;
	}

	public void setCustNameSpell(String custNameSpell) {
		this.custNameSpell = custNameSpell;
	}

	public String getCustNameSpells() {
		return custNameSpells;
	}

	public void setCustNameSpells(String custNameSpells) {
		this.custNameSpells = custNameSpells;
	}

	public String getCertNo() {
		return certNo;
	}

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	public String getNation() {
		return nation;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public String getCustAddress1() {
		return custAddress1;
	}

	public void setCustAddress1(String custAddress1) {
		this.custAddress1 = custAddress1;
	}

	public String getCustAddress2() {
		return custAddress2;
	}

	public void setCustAddress2(String custAddress2) {
		this.custAddress2 = custAddress2;
	}

	public String getCustAddress3() {
		return custAddress3;
	}

	public void setCustAddress3(String custAddress3) {
		this.custAddress3 = custAddress3;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getVocation() {
		return vocation;
	}

	public void setVocation(String vocation) {
		this.vocation = vocation;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPassword_RC() {
		return password_RC;
	}

	public void setPassword_RC(String password_RC) {
		this.password_RC = password_RC;
	}

	public String getAffirmPass() {
		return affirmPass;
	}

	public void setAffirmPass(String affirmPass) {
		this.affirmPass = affirmPass;
	}

	public String getAffirmPass_RC() {
		return affirmPass_RC;
	}

	public void setAffirmPass_RC(String affirmPass_RC) {
		this.affirmPass_RC = affirmPass_RC;
	}

	public String getRs() {
		return rs;
	}

	public void setRs(String rs) {
		this.rs = rs;
	}

}
