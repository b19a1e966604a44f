/*
 * Holds a result-query reply as a TransAccQueryReqDTOEntity with six String result fields and a
 * ResultServiceResponse object. Both nested types are non-static inner classes, so each instance
 * belongs to one enclosing response. All getters return null until the matching setter runs.
 */
package com.welmenix.bocop.container.trans.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 收方帐户查询
 */
public class TransQueryResultResponse extends BaseBean implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private TransAccQueryReqDTOEntity transAccQueryReqDTO;
	private ResultServiceResponse serviceResponse;

	/**
	 * Stores the reference as given; passing null clears the result entity.
	 */
	public void setTransAccQueryReqDTO(
			TransAccQueryReqDTOEntity transAccQueryReqDTO) {
		this.transAccQueryReqDTO = transAccQueryReqDTO;
	}

	public void setServiceResponse(ResultServiceResponse serviceResponse) {
		this.serviceResponse = serviceResponse;
	}

	public TransAccQueryReqDTOEntity getTransAccQueryReqDTO() {
		return transAccQueryReqDTO;
	}

	public ResultServiceResponse getServiceResponse() {
		return serviceResponse;
	}

	public class ResultServiceResponse {
	}

	/**
	 * Non-static inner class that is also Serializable. Serializing it also writes its enclosing
	 * TransQueryResultResponse through the hidden outer reference, and creating one needs
	 * outer.new TransAccQueryReqDTOEntity().
	 */
	public class TransAccQueryReqDTOEntity extends BaseBean implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * retRst/retMsg and rejCode/rejMsg form independent pairs; no setter fills one field from
		 * another.
		 */
		private String txnSeq;
		private String retRst;
		private String retMsg;
		private String retPst;
		private String rejCode;
		private String rejMsg;

		public void setTxnSeq(String txnSeq) {
			this.txnSeq = txnSeq;
		}

		public void setRetRst(String retRst) {
			this.retRst = retRst;
		}

		public void setRetMsg(String retMsg) {
			this.retMsg = retMsg;
		}

		public void setRejCode(String rejCode) {
			this.rejCode = rejCode;
		}

		public void setRetPst(String retPst) {
			this.retPst = retPst;
		}

		public void setRejMsg(String rejMsg) {
			this.rejMsg = rejMsg;
		}

		public String getRetRst() {
			return retRst;
		}

		public String getRetMsg() {
			return retMsg;
		}

		public String getTxnSeq() {
			return txnSeq;
		}

		public String getRejCode() {
			return rejCode;
		}

		public String getRetPst() {
			return retPst;
		}

		public String getRejMsg() {
			return rejMsg;
		}

	}
}
