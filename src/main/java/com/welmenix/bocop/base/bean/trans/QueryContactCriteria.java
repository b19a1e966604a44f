package com.welmenix.bocop.base.bean.trans;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 查询收款人是否已是联系人的请求
 */
public class QueryContactCriteria extends BaseBean {

	private String custNo;
	private String contactName;
	private String contactCardNoLast;
	private String contactBankNo;

	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public void setContactCardNoLast(String contactCardNoLast) {
		this.contactCardNoLast = contactCardNoLast;
	}

	public void setContactBankNo(String contactBankNo) {
		this.contactBankNo = contactBankNo;
	}
}
