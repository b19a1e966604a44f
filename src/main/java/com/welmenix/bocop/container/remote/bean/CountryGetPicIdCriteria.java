/*
 * Mutable bean of nine string fields (id, name, bankCode, orgIdt, businessType, handorMac,
 * remark1, flag, tellNo) whose getters and setters store and return values unchanged. Setters for
 * most fields appear before their getters, and nothing is defaulted, so unset fields read as null.
 */
package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure and any field
 * change alters it.
 */
public class CountryGetPicIdCriteria extends BaseBean implements Serializable{

	private String id;
	private String name;
	private String bankCode;
	private String orgIdt;
	private String businessType;
	private String handorMac;
	private String remark1;
	private String flag;
	private String tellNo;
	public String getTellNo() {
		return tellNo;
	}
	public void setTellNo(String tellNo) {
		this.tellNo = tellNo;
	}
	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public void setOrgIdt(String orgIdt) {
		this.orgIdt = orgIdt;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}
	public void setRemark1(String remark1) {
		this.remark1 = remark1;
	}
	public void setHandorMac(String handorMac) {
		this.handorMac = handorMac;
	}
	public String getBankCode() {
		return bankCode;
	}
	public String getFlag() {
		return flag;
	}
	public String getOrgIdt() {
		return orgIdt;
	}
	public String getName() {
		return name;
	}
	public String getId() {
		return id;
	}
	public String getBusinessType() {
		return businessType;
	}
	public String getRemark1() {
		return remark1;
	}
	public String getHandorMac() {
		return handorMac;
	}
	
}
