/*
 * Holds one saved transfer contact: the owner's customer number, the contact's name, full and
 * shortened card number, bank id and bank name, and a remark. It is a serializable bean with plain
 * accessors, plus an equality check over the identifying fields.
 */
package com.welmenix.bocop.container.trans.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class TransContactsInfo extends BaseBean implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String custNo;//客户号
	private String contactName;//联系人姓名
	private String contactCardNo;//联系人卡号
	/**
	 * This is stored independently of contactCardNo, and no setter here derives one from the
	 * other.
	 */
	private String contactCardNoLast;//联系人卡号最后四位
	private String contactBankNo;//联系人账号银行id
	private String contactBankName;//联系人账号银行名称
	private String remark; //备注
	public String getCustNo() {
		return custNo;
	}
	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}
	public String getContactName() {
		return contactName;
	}
	public void setContactName(String contactName) {
		this.contactName = contactName;
	}
	public String getContactCardNo() {
		return contactCardNo;
	}
	public void setContactCardNo(String contactCardNo) {
		this.contactCardNo = contactCardNo;
	}
	public String getContactCardNoLast() {
		return contactCardNoLast;
	}
	public void setContactCardNoLast(String contactCardNoLast) {
		this.contactCardNoLast = contactCardNoLast;
	}
	public String getContactBankNo() {
		return contactBankNo;
	}
	public void setContactBankNo(String contactBankNo) {
		this.contactBankNo = contactBankNo;
	}
	public String getContactBankName() {
		return contactBankName;
	}
	public void setContactBankName(String contactBankName) {
		this.contactBankName = contactBankName;
	}
	public String getRemark() {
	    return remark;
	}
    public void setRemark(String remark) {
	    this.remark = remark;
	}
    /**
     * The parameter is typed TransContactsInfo, so this overloads Object.equals rather than
     * overriding it. Only calls whose argument is statically a TransContactsInfo reach this
     * method, while HashSet, List.contains and hashCode keep Object's identity behaviour.
     */
    public boolean equals(TransContactsInfo info){
        // Compares name, card number, bank number and bank name only; custNo, contactCardNoLast
        // and remark are ignored. A null field on this object returns false.
        return info != null && contactName != null && contactName.equals(info.contactName)
        		&& contactCardNo != null && contactCardNo.equals(info.contactCardNo)
        		&& contactBankNo != null && contactBankNo.equals(info.contactBankNo)
        		&& contactBankName != null && contactBankName.equals(info.contactBankName);
    }
}
