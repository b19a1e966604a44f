/*
 * Same response shape as the collection record response, with TotalNum, RecordNum and a PayerList
 * list on top of BaseResponse, but each entry here also carries PromotersID. Entries hold amounts,
 * join counts, InvalidTime, PromotersTime, PaymentStatus, Notes and PaymentNo as strings, and
 * nothing is parsed or checked.
 */
package com.welmenix.bocop.container.bean.aa;

import com.welmenix.bocop.container.core.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * AA支付记录，收款记录查询接口（应答报文实体类）
 */
public class AaRecordPayMoneyResVo extends BaseResponse implements Serializable {
    private static final long serialVersionUID = 1L;
    private String TotalNum;
    private String RecordNum;
    /**
     * Null until setPayerList is called; the getter hands out this list itself, so changes made
     * through it show up here.
     */
    private List<PayerList> PayerList;

    public String getTotalNum() {
        return TotalNum;
    }

    public void setTotalNum(String totalNum) {
        TotalNum = totalNum;
    }

    public String getRecordNum() {
        return RecordNum;
    }

    public void setRecordNum(String recordNum) {
        RecordNum = recordNum;
    }

    public List<PayerList> getPayerList() {
        return PayerList;
    }

    public void setPayerList(List<PayerList> payerList) {
        PayerList = payerList;
    }

    /**
     * Non-static inner class: each entry keeps a hidden reference to its enclosing response, is
     * created through one, such as response.new PayerList(), and carries that response along when
     * serialized. It shares only its simple name with the collection response's PayerList; the two
     * types are distinct and not assignable to each other.
     */
    public class PayerList implements Serializable {

        /**
         * This extra field sets the entry apart from the collection-side PayerList, which has no
         * PromotersID.
         */
        private String PromotersID;
        private String TotalAmount;
        /**
         * Stored separately from TotalAmount with no link between the two, so the caller must
         * parse both to compare them.
         */
        private String PayedAmount;
        private String JoinNum;
        private String JoinedNum;
        private String InvalidTime;
        private String PromotersTime;
        private String PaymentStatus;
        private String Notes;
        private String PaymentNo;

        public String getPromotersID() {
            return PromotersID;
        }

        public void setPromotersID(String promotersID) {
            PromotersID = promotersID;
        }

        public String getTotalAmount() {
            return TotalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            TotalAmount = totalAmount;
        }

        public String getPayedAmount() {
            return PayedAmount;
        }

        public void setPayedAmount(String payedAmount) {
            PayedAmount = payedAmount;
        }

        public String getJoinNum() {
            return JoinNum;
        }

        public void setJoinNum(String joinNum) {
            JoinNum = joinNum;
        }

        public String getJoinedNum() {
            return JoinedNum;
        }

        public void setJoinedNum(String joinedNum) {
            JoinedNum = joinedNum;
        }

        public String getInvalidTime() {
            return InvalidTime;
        }

        public void setInvalidTime(String invalidTime) {
            InvalidTime = invalidTime;
        }

        public String getPromotersTime() {
            return PromotersTime;
        }

        public void setPromotersTime(String promotersTime) {
            PromotersTime = promotersTime;
        }

        public String getPaymentStatus() {
            return PaymentStatus;
        }

        public void setPaymentStatus(String paymentStatus) {
            PaymentStatus = paymentStatus;
        }

        public String getNotes() {
            return Notes;
        }

        public void setNotes(String notes) {
            Notes = notes;
        }

        public String getPaymentNo() {
            return PaymentNo;
        }

        public void setPaymentNo(String paymentNo) {
            PaymentNo = paymentNo;
        }
    }
}
