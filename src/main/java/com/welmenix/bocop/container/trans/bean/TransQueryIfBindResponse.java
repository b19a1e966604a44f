/*
 * Holds a card-binding query reply as two nested objects: one with four card strings, and one with
 * a response code and message. Both nested types are non-static inner classes, so each instance is
 * tied to one enclosing TransQueryIfBindResponse. The outer getters return null until the matching
 * setter runs.
 */
package com.welmenix.bocop.container.trans.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class TransQueryIfBindResponse extends BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private CardServiceDTOEntity cardServiceDTO;
	private ServiceResponseEntity serviceResponse;
	
	public void setCardServiceDTO(CardServiceDTOEntity cardServiceDTO) {
		this.cardServiceDTO = cardServiceDTO;
	}
	
	public void setServiceResponse(ServiceResponseEntity serviceResponse) {
		this.serviceResponse = serviceResponse;
	}
	
	/**
	 * Returns the stored reference, or null when setCardServiceDTO has not been called.
	 */
	public CardServiceDTOEntity getCardServiceDTO() {
		return cardServiceDTO;
	}
	
	public ServiceResponseEntity getServiceResponse() {
		return serviceResponse;
	}
	
	/**
	 * Non-static inner class: create it with outer.new CardServiceDTOEntity(), and it keeps a
	 * hidden reference to that outer response. All four fields start null.
	 */
	public class CardServiceDTOEntity extends BaseBean {
		private String openBank;
		private String bindType;
		private String realLevel;
		private String bankId;
		
		public void setOpenBank(String openBank) {
			this.openBank = openBank;
		}
		
		public void setBindType(String bindType) {
			this.bindType = bindType;
		}
		
		public void setRealLevel(String realLevel) {
			this.realLevel = realLevel;
		}
		
		public void setBankId(String bankId) {
			this.bankId = bankId;
		}
		
		public String getOpenBank() {
			return openBank;
		}
		
		public String getBindType() {
			return bindType;
		}
		
		public String getRealLevel() {
			return realLevel;
		}
		
		public String getBankId() {
			return bankId;
		}
		
	}
	
	/**
	 * Also a non-static inner class, so it needs an existing TransQueryIfBindResponse to be
	 * created, e.g. outer.new ServiceResponseEntity().
	 */
	public class ServiceResponseEntity extends BaseBean{
		private String responseCode;
		private String responseMsg;
		
		public void setResponseCode(String responseCode) {
			this.responseCode = responseCode;
		}
		
		public void setResponseMsg(String responseMsg) {
			this.responseMsg = responseMsg;
		}
		
		/**
		 * Returns the code exactly as stored; no value is interpreted here, so deciding success or
		 * failure is left to the caller.
		 */
		public String getResponseCode() {
			return responseCode;
		}
		
		public String getResponseMsg() {
			return responseMsg;
		}		
	}
	

}
