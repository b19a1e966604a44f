package com.welmenix.bocop.container.trans.bean;

import com.welmenix.bocop.base.bean.BaseBean;
import com.dratania.ofa.log.Logger;

import java.io.Serializable;

public class TransContactsInfo extends BaseBean implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String custNo;//客户号
	private String contactName;//联系人姓名
	private String contactCardNo;//联系人卡号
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
     * This overloads rather than overrides equals(Object). It is chosen only when the argument's
     * static type is TransContactsInfo, so collections and Object-typed callers do not reach it.
     */
    public boolean equals(TransContactsInfo info){
    	// Logs the four compared fields of this object on every call, before the null check.
    	Logger.e(contactName+", "+contactCardNo+", "+contactBankNo+", "+contactBankName);
        // Compares name, card number, bank number and bank name only; custNo, contactCardNoLast
        // and remark are ignored. All four fields on this object must be non-null or the call
        // throws.
        return info != null &&contactName.equals(info.contactName)
        		&& contactCardNo.equals(info.contactCardNo)
        		&& contactBankNo.equals(info.contactBankNo)
        		&& contactBankName.equals(info.contactBankName);
    }
}
