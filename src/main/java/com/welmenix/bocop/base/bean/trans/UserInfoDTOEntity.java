/*
 * Serializable bean holding the outgoing and incoming customer numbers of a transfer as Strings;
 * QrcodeTransferCriteria carries it as its user part.
 */
package com.welmenix.bocop.base.bean.trans;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class UserInfoDTOEntity extends BaseBean implements Serializable{
	private static final long serialVersionUID = 1L;
	private String outCustNo; //转出客户号
	private String inCustNo;//转入客户号
	
	public void setOutCustNo(String outCustNo) {
		this.outCustNo = outCustNo;
	}
	public void setInCustNo(String inCustNo) {
		this.inCustNo = inCustNo;
	}
	public String getOutCustNo() {
		return outCustNo;
	}
	public String getInCustNo() {
		return inCustNo;
	}
	
}
