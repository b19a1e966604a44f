/*
 * Pairs a ShellUserinfo, held in customerInfoExtDTO, with a ServiceResponseVCP, held in
 * serviceResponse. Both are null until their setters run, so each must be checked before use.
 */
package com.welmenix.bocop.container.bocopshell.bean;

import com.welmenix.bocop.base.bean.BaseBean;
import com.welmenix.bocop.base.bean.ServiceResponseVCP;

public class ShellGetUserinfoResponse extends BaseBean
{
    private ShellUserinfo customerInfoExtDTO;
    
    private ServiceResponseVCP serviceResponse;
    
    public ShellUserinfo getCustomerInfoExtDTO()
    {
        return customerInfoExtDTO;
    }
    
    public void setCustomerInfoExtDTO(ShellUserinfo customerInfoExtDTO)
    {
        this.customerInfoExtDTO = customerInfoExtDTO;
    }
    
    public ServiceResponseVCP getServiceResponse()
    {
        return serviceResponse;
    }
    
    public void setServiceResponse(ServiceResponseVCP serviceResponse)
    {
        this.serviceResponse = serviceResponse;
    }
}
