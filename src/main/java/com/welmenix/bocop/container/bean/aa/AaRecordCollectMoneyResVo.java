/*
 * Record query response. On top of what BaseResponse carries, it holds TotalNum and RecordNum as
 * strings and a list of PayerList entries. Each entry has a payment number, TotalAmount and
 * PayedAmount, JoinNum and JoinedNum, InvalidTime, PaymentStatus, Notes and PromotersTime, all as
 * strings. Nothing is computed or checked here, so comparing amounts or counts requires the caller
 * to parse them first.
 */
package com.welmenix.bocop.container.bean.aa;

import com.welmenix.bocop.container.core.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * AA收款记录应答实体类
 */
public class AaRecordCollectMoneyResVo extends BaseResponse implements Serializable {
    private static final long serialVersionUID = 1L;
    private String TotalNum;
    private String RecordNum;
    /**
     * Null until setPayerList is called; the getter returns this list itself, not a copy.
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
     * Non-static inner class, so every entry holds a hidden reference to an enclosing response and
     * can only be created through one, for example response.new PayerList(); serializing an entry
     * also serializes that response.
     */
    public class PayerList implements Serializable {
        private String PaymentNo;
        private String TotalAmount;
        /**
         * PayedAmount and TotalAmount are separate strings that this class never relates, so a
         * paid amount larger than the total is stored as given.
         */
        private String PayedAmount;
        private String JoinNum;
        private String JoinedNum;
        private String InvalidTime;
        private String PaymentStatus;
        private String Notes;
        private String PromotersTime;

        public String getPaymentNo() {
            return PaymentNo;
        }

        public void setPaymentNo(String paymentNo) {
            PaymentNo = paymentNo;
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

        public String getPromotersTime() {
            return PromotersTime;
        }

        public void setPromotersTime(String promotersTime) {
            PromotersTime = promotersTime;
        }

    }
}
