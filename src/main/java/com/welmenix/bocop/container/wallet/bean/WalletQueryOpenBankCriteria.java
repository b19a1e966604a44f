package com.welmenix.bocop.container.wallet.bean;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 请求参数
 * 
 */
public class WalletQueryOpenBankCriteria extends BaseBean {
    /** 用户ID */
    private String custNo;
    
    /** 卡序号 */
    private String cardSeq;
    
    /** 卡号 */
    private String cardNo;
    
    /** 是否查询全部卡号标志 */
    private String isAllCardNo;

    /**
     * @return the custNo
     */
    public String getCustNo() {
        // Every field is a plain string passed through as set; nothing here checks or trims
        // values.
        return custNo;
    }

    /**
     * @param custNo the custNo to set
     */
    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    /**
     * @return the cardSeq
     */
    public String getCardSeq() {
        return cardSeq;
    }

    /**
     * @param cardSeq the cardSeq to set
     */
    public void setCardSeq(String cardSeq) {
        // cardSeq and cardNo are set independently; nothing here keeps them consistent with each
        // other.
        this.cardSeq = cardSeq;
    }

    /**
     * @return the cardNo
     */
    public String getCardNo() {
        return cardNo;
    }

    /**
     * @param cardNo the cardNo to set
     */
    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * @return the isAllCardNo
     */
    public String getIsAllCardNo() {
        // The flag is stored as text and not validated, so its value must be one the receiving
        // service accepts.
        return isAllCardNo;
    }

    /**
     * @param isAllCardNo the isAllCardNo to set
     */
    public void setIsAllCardNo(String isAllCardNo) {
        this.isAllCardNo = isAllCardNo;
    }
}
