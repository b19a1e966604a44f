/*
 * Carries one card's values as strings on top of whatever ResponseError holds. Each value has a
 * plain getter and setter, and nothing here parses or checks them. Five fields start as the empty
 * string and three start as null, so what an unset getter returns depends on the field.
 */
package com.welmenix.bocop.container.bocopshell.bean;

import com.welmenix.bocop.base.core.http.ResponseError;

import java.io.Serializable;

public class ShellCreditCardInfo extends ResponseError implements Serializable
{
    /**
     * Fixed at 1L. Changing it makes Java deserialization reject streams that were written with
     * the old value.
     */
    private static final long serialVersionUID = 1L;

    public ShellCreditCardInfo()
    {
        // Passes null for both ResponseError constructor arguments. The field initializers below
        // run only after this call returns, so during the super call cardNo and the other fields
        // are still null.
        super(null, null);
    }

    /**
     * cardNo through currAccMon start as "", so their getters return an empty string rather than
     * null until a setter runs. A setter given null replaces that default.
     */
    private String cardNo = "";
    
    private String cardSeq = "";
    
    private String smRepMon = "";
    
    private String dqRepDate = "";
    
    private String currAccMon = "";
    
    /**
     * needRepayment, needRepaySmallest and depositToal have no initializer, so their getters
     * return null until set.
     */
    private String needRepayment;
    
    private String needRepaySmallest;
    
    private String depositToal;
    
    public String getCardNo()
    {
        return cardNo;
    }
    
    public void setCardNo(String cardNo)
    {
        this.cardNo = cardNo;
    }
    
    public String getCardSeq()
    {
        return cardSeq;
    }
    
    public void setCardSeq(String cardSeq)
    {
        this.cardSeq = cardSeq;
    }
    
    public String getSmRepMon()
    {
        return smRepMon;
    }
    
    public void setSmRepMon(String smRepMon)
    {
        this.smRepMon = smRepMon;
    }
    
    public String getDqRepDate()
    {
        return dqRepDate;
    }
    
    public void setDqRepDate(String dqRepDate)
    {
        this.dqRepDate = dqRepDate;
    }
    
    public String getCurrAccMon()
    {
        return currAccMon;
    }
    
    public void setCurrAccMon(String currAccMon)
    {
        this.currAccMon = currAccMon;
    }
    
    /**
     * Static accessor that returns the fixed serialVersionUID, 1L.
     */
    public static long getSerialversionuid()
    {
        return serialVersionUID;
    }
    
    public String getNeedRepayment()
    {
        return needRepayment;
    }
    
    public void setNeedRepayment(String needRepayment)
    {
        this.needRepayment = needRepayment;
    }
    
    public String getNeedRepaySmallest()
    {
        return needRepaySmallest;
    }
    
    public void setNeedRepaySmallest(String needRepaySmallest)
    {
        this.needRepaySmallest = needRepaySmallest;
    }
    
    public String getDepositToal()
    {
        return depositToal;
    }
    
    public void setDepositToal(String depositToal)
    {
        this.depositToal = depositToal;
    }
    
}
