/*
 * Holds the reply to a cross-bank trade result query in two parts: a nested result entity with
 * return and reject fields, and an empty ServiceResponse object. Both start null and are set and
 * read only through the outer accessors.
 */
package com.welmenix.bocop.container.wallet.bean.bill;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/** 
 * 跨行交易结果查询
 */
public class WalletTransQueryResultResponse extends BaseBean implements Serializable {
    /**
     * 跨行交易结果查询 response
     */
    private static final long serialVersionUID = 1L;

    private TransAccQueryReqDTOEntity transAccQueryReqDTO;
    private ServiceResponse serviceResponse;

    public void setTransAccQueryReqDTO(TransAccQueryReqDTOEntity transAccQueryReqDTO) {
        this.transAccQueryReqDTO = transAccQueryReqDTO;
    }

    public void setServiceResponse(ServiceResponse serviceResponse) {
        this.serviceResponse = serviceResponse;
    }

    public TransAccQueryReqDTOEntity getTransAccQueryReqDTO() {
        return transAccQueryReqDTO;
    }

    public ServiceResponse getServiceResponse() {
        return serviceResponse;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing
     * WalletTransQueryResultResponse and must be created as outer.new TransAccQueryReqDTOEntity();
     * its implicit constructor takes that outer instance as a parameter.
     */
    public class TransAccQueryReqDTOEntity extends BaseBean implements Serializable {
        /**
         * 跨行交易结果查询 response
         */
        private static final long serialVersionUID = 1L;

        /**
         * Unlike WalletTransOtherCheckResultResponse, these six fields start null rather than
         * empty.
         */
        private String retRst;
        private String retMsg;
        private String retPst;
        private String rejCode;
        private String rejMsg;
        private String txnSeq;

        public void setRetRst(String retRst) {
            this.retRst = retRst;
        }

        public void setRetMsg(String retMsg) {
            this.retMsg = retMsg;
        }

        public void setRetPst(String retPst) {
            this.retPst = retPst;
        }

        public void setRejCode(String rejCode) {
            this.rejCode = rejCode;
        }

        public void setRejMsg(String rejMsg) {
            this.rejMsg = rejMsg;
        }

        public void setTxnSeq(String txnSeq) {
            this.txnSeq = txnSeq;
        }

        public String getRetRst() {
            return retRst;
        }

        public String getRetMsg() {
            return retMsg;
        }

        public String getRetPst() {
            return retPst;
        }

        public String getRejCode() {
            return rejCode;
        }

        public String getRejMsg() {
            return rejMsg;
        }

        public String getTxnSeq() {
            return txnSeq;
        }
    }

    /**
     * Non-static and declares nothing, so an instance carries no data and needs an enclosing outer
     * object to be created.
     */
    public class ServiceResponse {
    }
}
