/*
 * Holds the query fields for a record-money request (PayerID, StartTime, EndTime, StartIndex and
 * RecordNum), all as strings that are set one by one and never checked.
 */
package com.welmenix.bocop.container.pay.bean.aa;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 此类用于发送方 将“查询收款记录”请求组装
 * 
 * */
public class PayAaRecordMoneyCriteria extends BaseBean implements Serializable {
		private String PayerID;
		private String StartTime;
		private String EndTime;
		private String StartIndex;
		private String RecordNum;
		public String getPayerID() {
			return PayerID;
		}
		public void setPayerID(String payerID) {
			// The field is capitalized and the parameter is not, so this plain assignment writes
			// the field; giving the parameter the field's exact name would make it assign to
			// itself.
			PayerID = payerID;
		}
		public String getStartTime() {
			return StartTime;
		}
		public void setStartTime(String startTime) {
			StartTime = startTime;
		}
		public String getEndTime() {
			return EndTime;
		}
		public void setEndTime(String endTime) {
			EndTime = endTime;
		}
		public String getStartIndex() {
			return StartIndex;
		}
		public void setStartIndex(String startIndex) {
			StartIndex = startIndex;
		}
		public String getRecordNum() {
			return RecordNum;
		}
		public void setRecordNum(String recordNum) {
			RecordNum = recordNum;
		}


		
	}
