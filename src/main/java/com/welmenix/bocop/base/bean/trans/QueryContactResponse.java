/*
 * Bean describing one saved payee returned by a contact query: customer number, bank number and
 * bank name, payee card number and its last four digits, alias and payee name. A nested
 * ServiceResponseEntity adds a response code and message. All values are Strings with unchecked
 * accessors, and nothing links the fields to each other.
 */
package com.welmenix.bocop.base.bean.trans;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class QueryContactResponse extends BaseBean implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String custNo; //客户号
	private String contactBankNo; //行号
	private String contactCardNo; //收款人账号/卡号
	private String remark; //收款人别名
	/**
	 * Stored on its own; nothing here derives it from contactCardNo, so both must be set to stay
	 * consistent.
	 */
	private String contactCardNoLast;   //收款人账号后四位
	private String contactName; //跟收款人姓名
	private String contactBankName; //开户行名称
	/**
	 * Null until setServiceResponse is called, so callers reading the code or message must check
	 * it first.
	 */
	private ServiceResponseEntity serviceResponse;
	
	/**
	 * Non-static inner class, so code outside this class can create one only through an enclosing
	 * instance, as in response.new ServiceResponseEntity().
	 */
	public  class ServiceResponseEntity extends BaseBean {
		private String responseCode;//响应信息
		private String responseMsg;//响应信息
		public void setResponseCode(String responseCode) {
			this.responseCode = responseCode;
		}
		public void setResponseMsg(String responseMsg) {
			this.responseMsg = responseMsg;
		}
		public String getResponseCode() {
			return responseCode;
		}
		public String getResponseMsg() {
			return responseMsg;
		}
		
	}

	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}

	public void setContactBankNo(String contactBankNo) {
		this.contactBankNo = contactBankNo;
	}

	public void setContactCardNo(String contactCardNo) {
		this.contactCardNo = contactCardNo;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setContactCardNoLast(String contactCardNoLast) {
		this.contactCardNoLast = contactCardNoLast;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public void setServiceResponse(ServiceResponseEntity serviceResponse) {
		this.serviceResponse = serviceResponse;
	}

	public void setContactBankName(String contactBankName) {
		this.contactBankName = contactBankName;
	}

	public String getCustNo() {
		return custNo;
	}

	public String getContactBankNo() {
		return contactBankNo;
	}

	public String getContactCardNo() {
		return contactCardNo;
	}

	public String getRemark() {
		return remark;
	}

	public String getContactCardNoLast() {
		return contactCardNoLast;
	}

	public String getContactName() {
		return contactName;
	}

	public ServiceResponseEntity getServiceResponse() {
		return serviceResponse;
	}

	public String getContactBankName() {
		return contactBankName;
	}
	
}
