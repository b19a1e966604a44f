/*
 * Holds a result-query request as a Taccount object and a refNum String, both null until set.
 */
package com.welmenix.bocop.container.trans.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 收方帐户查询
 */
public class TransQueryResultCriteria extends BaseBean implements Serializable {
	
	private static final long serialVersionUID = 1L;

	public TransQueryResultCriteria() {
		super();
	}

	private Taccount accountDTO;//请求参数
	private String refNum;//外联平台登记流水

	public Taccount getAccountDTO() {
		return accountDTO;
	}

	/**
	 * Stores the given Taccount reference, so later changes to that object show through
	 * getAccountDTO.
	 */
	public void setAccountDTO(Taccount accountDTO) {
		this.accountDTO = accountDTO;
	}

	public String getRefNum() {
		return refNum;
	}

	public void setRefNum(String refNum) {
		this.refNum = refNum;
	}
	
	
}
