/*
 * Request bean for turning the quick-payment feature on or off. It has the same two parts as the
 * limit request: a CustomerInfoDTO and a passwordDTO.
 */
package com.welmenix.bocop.container.more.bean.quick;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 设置快速支付功能开关
 *
 */
public class MoreQuickSwitchCriteria extends BaseBean implements Serializable {
    /** serialVersionUID long */
    private static final long serialVersionUID = 1L;

    private CustomerInfoDTO customerInfoDTO;

    private passwordDTO passwordDTO; 

    public CustomerInfoDTO getCustomerInfoDTO() {
        return customerInfoDTO;
    }

    public void setCustomerInfoDTO(CustomerInfoDTO customerInfoDTO) {
        this.customerInfoDTO = customerInfoDTO;
    }

	public passwordDTO getPasswordDTO() {
		return passwordDTO;
	}

	/**
	 * Delegates to both parts, so the customer fields print in full while the password data prints
	 * masked through Data.toString.
	 */
	@Override
	public String toString() {
		return "MoreQuickSwitchCriteria [customerInfoDTO=" + customerInfoDTO
				+ ", passwordDTO=" + passwordDTO + "]";
	}	
	public void setPasswordDTO(passwordDTO passwordDTO) {
		this.passwordDTO = passwordDTO;
	}


}
