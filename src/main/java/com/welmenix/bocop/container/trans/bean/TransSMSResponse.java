/*
 * Holds the reply to the SMS-sending request: a response header with code and message, plus the
 * reserved mobile number for display. SmsCallback passes a parsed instance to the caller's
 * onSuccess.
 */
package com.welmenix.bocop.container.trans.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * Description : 转账交易 --- 发送短信返回参数
 */

public class TransSMSResponse extends BaseBean implements Serializable
{
    private static final long serialVersionUID = 1L;
    private ServiceResponseEntity serviceResponse; // 响应报文头
    private String screenMobile; // 客户预留手机号

    public void setScreenMobile(String screenMobile)
    {
        this.screenMobile = screenMobile;
    }

    public void setServiceResponse(ServiceResponseEntity serviceResponse)
    {
        this.serviceResponse = serviceResponse;
    }

    public String getScreenMobile()
    {
        return screenMobile;
    }

    public ServiceResponseEntity getServiceResponse()
    {
        return serviceResponse;
    }

    /**
     * 响应报文头
     */
    public class ServiceResponseEntity extends BaseBean implements Serializable
    {

        /**
         * The entity is a non-static inner class, so each instance keeps a reference to its
         * enclosing TransSMSResponse and can only be created through one.
         */
        private String responseCode; // 交易响应状态码
        private String responseMsg; // 交易响应信息

        public void setResponseCode(String responseCode)
        {
            this.responseCode = responseCode;
        }

        public void setResponseMsg(String responseMsg)
        {
            this.responseMsg = responseMsg;
        }

        public String getResponseCode()
        {
            return responseCode;
        }

        public String getResponseMsg()
        {
            return responseMsg;
        }

    }
}
