/*
 * Holds the parsed result of the VCPsafe query that TransRequests.queryVcpSafe sends, handed to
 * the caller through VcpSafeCallback; authCode is the only field that carries data.
 */
package com.welmenix.bocop.container.trans.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 查询VCPsafe返回信息
 */
public class TransQueryVCPsafeResponse extends BaseBean implements Serializable
{
    private static final long serialVersionUID = 1L;
    private ServiceResponse serviceResponse;
    private String authCode;
    
    /**
     * Declares no members, so an instance tells the caller nothing beyond whether it is null.
     */
    public class ServiceResponse
    {
        
    }

    public ServiceResponse getServiceResponse()
    {
        return serviceResponse;
    }

    public void setServiceResponse(ServiceResponse serviceResponse)
    {
        this.serviceResponse = serviceResponse;
    }

    public String getAuthCode()
    {
        return authCode;
    }

    public void setAuthCode(String authCode)
    {
        this.authCode = authCode;
    }
}
