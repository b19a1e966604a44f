/*
 * Carries two ResultOnlyResponse results side by side, one under untieetoken and one under
 * updateusernorm, with no logic beyond get and set; either stays null until its setter is called.
 */
package com.welmenix.bocop.container.more.bean.quota;

import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class MoreCloseBigQuotaResponse extends BaseBean implements Serializable
{
    /**
     * Serialization version pinned at 1; change it only when older serialized forms should become
     * unreadable.
     */
    private static final long serialVersionUID = 1L;
    private ResultOnlyResponse untieetoken;
    private ResultOnlyResponse updateusernorm;
    /**
     * @return the untieetoken
     */
    public ResultOnlyResponse getUntieetoken() {
        return untieetoken;
    }
    /**
     * @param untieetoken the untieetoken to set
     */
    public void setUntieetoken(ResultOnlyResponse untieetoken) {
        this.untieetoken = untieetoken;
    }
    /**
     * @return the updateusernorm
     */
    public ResultOnlyResponse getUpdateusernorm() {
        return updateusernorm;
    }
    /**
     * @param updateusernorm the updateusernorm to set
     */
    public void setUpdateusernorm(ResultOnlyResponse updateusernorm) {
        this.updateusernorm = updateusernorm;
    }
    
    
}
