/*
 * Holds bocBankInfo, an ArrayList of CountryDepartmentBean entries; the getter returns the stored
 * list itself, so a caller's changes to it alter this bean, and it is null until set.
 */
package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 非货币-根据银行编码网点获取l支行网点
 */
public class CountryDepartmentResponse extends BaseBean implements Serializable{
	private ArrayList<CountryDepartmentBean> bocBankInfo;

	public ArrayList<CountryDepartmentBean> getBocBankInfo() {
		return bocBankInfo;
	}

	public void setBocBankInfo(ArrayList<CountryDepartmentBean> bocBankInfo) {
		this.bocBankInfo = bocBankInfo;
	}

	
}
