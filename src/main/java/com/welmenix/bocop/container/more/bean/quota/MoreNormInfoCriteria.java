package com.welmenix.bocop.container.more.bean.quota;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * Request criteria bean. Unlike the response beans in this package, it is not Serializable.
 */
public class MoreNormInfoCriteria extends BaseBean
{
    private String tranamt;
    /**
     * uid defaults to an empty string rather than null. tranamt still defaults to null.
     */
    private String uid = "";
    /**
     * @return the tranamt
     */
    public String getTranamt() {
        return tranamt;
    }
    /**
     * @param tranamt the tranamt to set
     */
    public void setTranamt(String tranamt) {
        this.tranamt = tranamt;
    }
    /**
     * @return the uid
     */
    public String getUid() {
        return uid;
    }
    /**
     * @param uid
     *            the uid to set
     */
    public void setUid(String uid) {
        this.uid = uid;
    }    
}
