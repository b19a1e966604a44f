/*
 * Response holder that pairs a customer info block with a service response block, both stored as
 * plain references through getters and setters. Both nested types are non-static inner classes, so
 * creating one directly needs an enclosing MoreClientStatusResponse instance.
 */
package com.welmenix.bocop.container.more.bean.quota;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class MoreClientStatusResponse extends BaseBean implements Serializable
{
    /**
     * Fixed serialization version; changing it makes earlier serialized instances fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1391569804143700515L;
    private CustomerInfoExt customerInfoExtDTO;
    private ClientStatusServiceResponse serviceResponse;

    /**
     * @return the customerInfoExtDTO
     */
    public CustomerInfoExt getCustomerInfoExtDTO() {
        return customerInfoExtDTO;
    }

    /**
     * @param customerInfoExtDTO
     *            the customerInfoExtDTO to set
     */
    public void setCustomerInfoExtDTO(CustomerInfoExt customerInfoExtDTO) {
        this.customerInfoExtDTO = customerInfoExtDTO;
    }

    /**
     * @return the serviceResponse
     */
    public ClientStatusServiceResponse getServiceResponse() {
        return serviceResponse;
    }

    /**
     * @param serviceResponse
     *            the serviceResponse to set
     */
    public void setServiceResponse(ClientStatusServiceResponse serviceResponse) {
        this.serviceResponse = serviceResponse;
    }

    /**
     * Declares no members, so an instance carries only its type and its link to the enclosing
     * response.
     */
    public class ClientStatusServiceResponse
    {

    }

    /**
     * Its fields have getters but no setters here, so they stay null unless set by code with
     * direct field access.
     */
    public class CustomerInfoExt
    {
        private String text;

        public String getText() {
            return text;
        }

        /** 快捷支付开通状态，"1" 为已开通 */
        private String quickPass;

        public String getQuickPass() {
            return quickPass;
        }
    }

}
