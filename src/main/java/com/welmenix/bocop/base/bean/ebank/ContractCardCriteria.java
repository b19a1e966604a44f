package com.welmenix.bocop.base.bean.ebank;

import com.welmenix.bocop.base.bean.BaseBean;

import java.util.List;

/**
 * 网银相关请求（调用方只把它交给 BocApiRequests 发送）
 */
public class ContractCardCriteria extends BaseBean {
	private String userid;
	/** saplist_count 的条数 */
	private String record_count;
	/** 要签约的卡 */
	private List<ContractCardInfoTitle> saplist_count;

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setRecord_count(String record_count) {
		this.record_count = record_count;
	}

	public void setSaplist_count(List<ContractCardInfoTitle> saplist_count) {
		this.saplist_count = saplist_count;
	}
}
