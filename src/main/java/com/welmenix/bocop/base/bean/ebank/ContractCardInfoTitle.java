/*
 * Wraps a single ContractCardInfo under the field objdata_count, which stays null until the setter
 * is called.
 */
package com.welmenix.bocop.base.bean.ebank;

import com.welmenix.bocop.base.bean.BaseBean;

public class ContractCardInfoTitle extends BaseBean{

	private ContractCardInfo  objdata_count;

	public ContractCardInfo getObjdata_count() {
		return objdata_count;
	}

	public void setObjdata_count(ContractCardInfo objdata_count) {
		this.objdata_count = objdata_count;
	}
	
	
	
}
