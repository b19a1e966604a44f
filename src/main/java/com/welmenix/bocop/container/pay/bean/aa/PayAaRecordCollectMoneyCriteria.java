/*
 * Paged query for the AA collections a promoter started, bounded by start and end dates, with the
 * page number and page size given as strings.
 */
package com.welmenix.bocop.container.pay.bean.aa;

import com.welmenix.bocop.base.bean.BaseBean;

public class PayAaRecordCollectMoneyCriteria extends BaseBean {
	/*
	 * 查看发起AA收款交易记录
	 */
	private String PromotersID;   //发起人Token
	/**
	 * The dates are plain strings; no format, and no order between start and end, is enforced
	 * here.
	 */
	private String StartTime;     //开始日期
	private String EndTime;       //结束日期
	private String StartIndex;    //页号
	private String RecordNum;     //每页包含记录数
	
	
	
	public String getPromotersID() {
		return PromotersID;
	}
	public void setPromotersID(String promotersID) {
		PromotersID = promotersID;
	}
	/**
	 * 开始日期
	 */
	public String getStartTime() {
		return StartTime;
	}
	public void setStartTime(String startTime) {
		StartTime = startTime;
	}
	/**
	 * 结束日期
	 */
	public String getEndTime() {
		return EndTime;
	}
	public void setEndTime(String endTime) {
		EndTime = endTime;
	}
	/**
	 * 页号
	 */
	public String getStartIndex() {
		return StartIndex;
	}
	public void setStartIndex(String startIndex) {
		StartIndex = startIndex;
	}
	/**
	 * setRecordNum writes its single argument into RecordNum, the per-page record count.
	 */
	public String getRecordNum() {
		return RecordNum;
	}
	public void setRecordNum(String startIndex) {
		RecordNum = startIndex;
	}
	
	
	
	
	
}
