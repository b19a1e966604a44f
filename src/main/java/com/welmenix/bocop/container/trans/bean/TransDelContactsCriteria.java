package com.welmenix.bocop.container.trans.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 删除常用联系人请求参数
 */
public class TransDelContactsCriteria extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String custNo;//客户号
	private String contactName;//联系人姓名
	private String contactCardNoLast;//联系人卡号后四位
	private String contactBankNo;//联系人账号银行id，中行为空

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
