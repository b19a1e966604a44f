package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 社保卡交易查询应答：totalRecords 总笔数，mlist 本页记录
 */
public class CountryTransferResponse extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private int totalRecords;
	private java.util.ArrayList<CountryTransferInfo> mlist;

	public int getTotalRecords() {
		return totalRecords;
	}

	public void setTotalRecords(int totalRecords) {
		this.totalRecords = totalRecords;
	}

	public java.util.ArrayList<CountryTransferInfo> getMlist() {
		return mlist;
	}

	public void setMlist(java.util.ArrayList<CountryTransferInfo> mlist) {
		this.mlist = mlist;
	}

}
