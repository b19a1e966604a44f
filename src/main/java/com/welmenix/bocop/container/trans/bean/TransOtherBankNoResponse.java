/*
 * Holds a bank-number query result as a single list of TransBankDetail entries; the setter stores
 * and the getter returns the same list reference.
 */
package com.welmenix.bocop.container.trans.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 跨行转帐查询区域联行号查询返回bean封装
 */
public class TransOtherBankNoResponse extends BaseBean implements Serializable{

	private static final long serialVersionUID = 208452727291494249L;

	public TransOtherBankNoResponse(){
		super();
	}
	
	/**
	 * Null until setCentralBankItems runs, so code iterating the returned list must handle that
	 * case.
	 */
	private List<TransBankDetail> centralBankItems;

	public List<TransBankDetail> getCentralBankItems() {
		return centralBankItems;
	}

	public void setCentralBankItems(List<TransBankDetail> centralBankItems) {
		this.centralBankItems = centralBankItems;
	}
	
}
