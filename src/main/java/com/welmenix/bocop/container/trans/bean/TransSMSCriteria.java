/*
 * Carries the request parameters for sending a transfer verification SMS. TransRequests.sendSms
 * passes a filled instance to TransApi.requestMobileCode, and the reply comes back as a
 * TransSMSResponse through SmsCallback. Every field is a plain string with no checks, so format
 * and required fields depend entirely on whoever fills it in.
 */
package com.welmenix.bocop.container.trans.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * Description : 转账交易 --- 发送短信请求参数
 */

public class TransSMSCriteria extends BaseBean implements Serializable
{

    private static final long serialVersionUID = 1L;
    private String custNo; // 客户号
    private String systemFlag; // 验证方式
    private String transType; // 交易类型
    private String mobile; // 手机号码
    /**
     * Goes with cardNoOut on the paying side, in the same way that cardSeqIn goes with cardNoIn on
     * the receiving side.
     */
    private String cardSeq; // 卡序号
    private String cardNoOut; // 借记卡卡号
    private String cardSeqIn; // 内部账户校验码
    private String cardNoIn; // 内部账户账号
    /**
     * Holds only the last four digits, not a full account number, so it cannot stand in for
     * cardNoIn.
     */
    private String afterCardNo4; // 他行账号后四位
    /**
     * Kept as a string, so the amount is sent exactly as written, with no normalising of decimal
     * places or separators; its currency is held separately in transCur.
     */
    private String transAmt; // 转账金额
    private String transCur; // 交易金额币种
    private String sellVcpNo; // 卖方vcp
    


    public String getCustNo()
    {
        return custNo;
    }

    public void setCustNo(String custNo)
    {
        this.custNo = custNo;
    }

    public String getSystemFlag()
    {
        return systemFlag;
    }

    public void setSystemFlag(String systemFlag)
    {
        this.systemFlag = systemFlag;
    }

    public String getTransType()
    {
        return transType;
    }

    public void setTransType(String transType)
    {
        this.transType = transType;
    }

    public String getMobile()
    {
        return mobile;
    }

    public void setMobile(String mobile)
    {
        this.mobile = mobile;
    }

    public String getCardSeq()
    {
        return cardSeq;
    }

    public void setCardSeq(String cardSeq)
    {
        this.cardSeq = cardSeq;
    }

    public String getCardNoOut()
    {
        return cardNoOut;
    }

    public void setCardNoOut(String cardNoOut)
    {
        this.cardNoOut = cardNoOut;
    }

    public String getCardSeqIn()
    {
        return cardSeqIn;
    }

    public void setCardSeqIn(String cardSeqIn)
    {
        this.cardSeqIn = cardSeqIn;
    }

    public String getCardNoIn()
    {
        return cardNoIn;
    }

    public void setCardNoIn(String cardNoIn)
    {
        this.cardNoIn = cardNoIn;
    }

    public String getAfterCardNo4()
    {
        return afterCardNo4;
    }

    public void setAfterCardNo4(String afterCardNo4)
    {
        this.afterCardNo4 = afterCardNo4;
    }

    public String getTransAmt()
    {
        return transAmt;
    }

    public void setTransAmt(String transAmt)
    {
        this.transAmt = transAmt;
    }

    public String getTransCur()
    {
        return transCur;
    }

    public void setTransCur(String transCur)
    {
        this.transCur = transCur;
    }

    public String getSellVcpNo()
    {
        return sellVcpNo;
    }

    public void setSellVcpNo(String sellVcpNo)
    {
        this.sellVcpNo = sellVcpNo;
    }
}
