/*
 * Describes a payee: uid_param names the field that userid_uid holds a value for, and inCustName
 * holds the payee's account name.
 */
package com.welmenix.bocop.container.trans.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * Description : 收款人信息
 */
public class UserInfoDTO extends BaseBean implements Serializable
{

    private static final long serialVersionUID = 1L;
    /**
     * Defaults to "outCustNo", so a new instance names that field until setUid_param replaces it.
     */
    private String uid_param = "outCustNo"; // 屏幕号码按字段
    private String userid_uid; // 屏幕号码按字段对应值
    private String inCustName; // 收款人户名
    
    public String getUserid_uid()
    {
        return userid_uid;
    }

    public void setUserid_uid(String userid_uid)
    {
        this.userid_uid = userid_uid;
    }

    public String getUid_param()
    {
        return uid_param;
    }

    public void setUid_param(String uid_param)
    {
        this.uid_param = uid_param;
    }

    public String getInCustName()
    {
        return inCustName;
    }

    public void setInCustName(String inCustName)
    {
        this.inCustName = inCustName;
    }
}
