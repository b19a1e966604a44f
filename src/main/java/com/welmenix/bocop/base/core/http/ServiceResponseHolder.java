/*
 * Read-only holder wrapping one ServiceResponseVCP, exposed through getResponse.
 */
package com.welmenix.bocop.base.core.http;

import com.welmenix.bocop.base.bean.ServiceResponseVCP;

public class ServiceResponseHolder {

    private ServiceResponseVCP serviceResponse;

    public ServiceResponseVCP getResponse() {
        return serviceResponse;
    }
}
