package com.welmenix.bocop.container.wallet.bean;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 转账前数据
 * 
 */
public class WalletTransferDataBefore extends BaseBean{
    /** 转出账户限额 */
    private String outCardLmtamt;
    /** 转出账户号码 */
    private String outCardNum;
    /** 转入账户完整号码 */
    private String inFullCardNum;
    /** 转入账户限额 */
    private String inCardLmtamt;
    /** 转入账户号码 */
    private String inCardNum;

    /**
     * @return the outCardLmtamt
     */
    public String getOutCardLmtamt() {
        // Limits are kept as text, unparsed. Callers that compare or format a limit must convert
        // it themselves.
        return outCardLmtamt;
    }

    /**
     * @param outCardLmtamt the outCardLmtamt to set
     */
    public void setOutCardLmtamt(String outCardLmtamt) {
        this.outCardLmtamt = outCardLmtamt;
    }

    /**
     * @return the outCardNum
     */
    public String getOutCardNum() {
        return outCardNum;
    }

    /**
     * @param outCardNum the outCardNum to set
     */
    public void setOutCardNum(String outCardNum) {
        this.outCardNum = outCardNum;
    }

    /**
     * @return the inFullCardNum
     */
    public String getInFullCardNum() {
        // Separate from inCardNum; nothing here derives one number from the other or keeps them in
        // step.
        return inFullCardNum;
    }

    /**
     * @param inFullCardNum the inFullCardNum to set
     */
    public void setInFullCardNum(String inFullCardNum) {
        this.inFullCardNum = inFullCardNum;
    }

    /**
     * @return the inCardLmtamt
     */
    public String getInCardLmtamt() {
        return inCardLmtamt;
    }

    /**
     * @param inCardLmtamt the inCardLmtamt to set
     */
    public void setInCardLmtamt(String inCardLmtamt) {
        this.inCardLmtamt = inCardLmtamt;
    }

    /**
     * @return the inCardNum
     */
    public String getInCardNum() {
        // May differ from inFullCardNum; both are set independently by callers.
        return inCardNum;
    }

    /**
     * @param inCardNum the inCardNum to set
     */
    public void setInCardNum(String inCardNum) {
        this.inCardNum = inCardNum;
    }
}
