/*
 * Holds a user's status strings and one Integer count on top of BaseBean. Each has a plain getter
 * and setter, and all are null until set. Values are stored exactly as given, with no check on
 * allowed values.
 */
package com.welmenix.bocop.container.bocopshell.bean;

import com.welmenix.bocop.base.bean.BaseBean;

public class ShellUserinfo extends BaseBean
{
    private String realFlag;
    
    private String invBanking;
    
    private String trsStat;
    
    private String isSetTrsPwd;
    
    private String lockPwd;
    
    /**
     * This is a boxed Integer, so it is null until set. Unboxing it while unset, as in
     * getPwdErrNum() > 0, throws NullPointerException.
     */
    private Integer pwdErrNum;
    
    private String quickPass;
    
    /**
     * The flag strings can be null, so comparisons are safest written as "x".equals(getRealFlag())
     * rather than calling equals on the getter's result.
     */
    public String getRealFlag()
    {
        return realFlag;
    }
    
    public void setRealFlag(String realFlag)
    {
        this.realFlag = realFlag;
    }
    
    public String getTrsStat()
    {
        return trsStat;
    }
    
    public void setTrsStat(String trsStat)
    {
        this.trsStat = trsStat;
    }
    
    public String getIsSetTrsPwd()
    {
        return isSetTrsPwd;
    }
    
    public void setIsSetTrsPwd(String isSetTrsPwd)
    {
        this.isSetTrsPwd = isSetTrsPwd;
    }
    
    public String getLockPwd()
    {
        return lockPwd;
    }
    
    public void setLockPwd(String lockPwd)
    {
        this.lockPwd = lockPwd;
    }
    
    public Integer getPwdErrNum()
    {
        return pwdErrNum;
    }
    
    public void setPwdErrNum(Integer pwdErrNum)
    {
        this.pwdErrNum = pwdErrNum;
    }
    
    public String getQuickPass()
    {
        return quickPass;
    }
    
    public void setQuickPass(String quickPass)
    {
        this.quickPass = quickPass;
    }
    
    public String getInvBanking()
    {
        return invBanking;
    }
    
    public void setInvBanking(String invBanking)
    {
        this.invBanking = invBanking;
    }
}
