/*
 * Response holder that pairs a quick-pass authorisation block with a service response block
 * through plain getters and setters. Both nested types are non-static inner classes, so each
 * instance needs an enclosing MoreQuickQueryResponse.
 */
package com.welmenix.bocop.container.more.bean.quota;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class MoreQuickQueryResponse extends BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private QuickPassAuthInfo quickPassAuthInfo;
    private QuickQueryServiceResponse serviceResponse;

    public QuickPassAuthInfo getQuickPassAuthInfo() {
        return quickPassAuthInfo;
    }

    public void setQuickPassAuthInfo(QuickPassAuthInfo quickPassAuthInfo) {
        this.quickPassAuthInfo = quickPassAuthInfo;
    }

    public QuickQueryServiceResponse getServiceResponse() {
        return serviceResponse;
    }

    public void setServiceResponse(QuickQueryServiceResponse serviceResponse) {
        this.serviceResponse = serviceResponse;
    }

    /**
     * The text and singleLimit fields have only getters here, so they remain null unless assigned
     * by code with field access.
     */
    public class QuickPassAuthInfo{
        private String text;

        public String getText() {
            return text;
        }

        /** 客户自设的单笔上限 */
        private String singleLimit;

        public String getSingleLimit() {
            return singleLimit;
        }
    }

    /**
     * Declares no members.
     */
    public class QuickQueryServiceResponse{}

}
