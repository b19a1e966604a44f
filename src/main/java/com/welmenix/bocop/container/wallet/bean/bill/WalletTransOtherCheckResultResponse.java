/*
 * Holds the reply to a cross-bank transfer submission: a return result, message and position, a
 * reject code and message, and a transaction sequence. All six fields start as empty strings, so
 * getters return "" rather than null until a setter runs, unless null is set explicitly.
 */
package com.welmenix.bocop.container.wallet.bean.bill;

import com.welmenix.bocop.base.bean.BaseBean;

/** 
 * 跨行交易转账提交
 */
public class WalletTransOtherCheckResultResponse extends BaseBean {

    private String retRst = "";
    private String retMsg = "";
    private String retPst = "";
    private String rejCode = "";
    private String rejMsg = "";
    private String txnSeq = "";

    /**
     * Setters come first here and getters after; each touches one field only.
     */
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
