/*
 * Request bean for setting the quick-payment single-amount limit. It pairs a CustomerInfoDTO with
 * a passwordDTO, and both start null.
 */
package com.welmenix.bocop.container.more.bean.quick;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 设置快速支付单笔金额限额
 *
 */
public class MoreQuickLimitCriteria extends BaseBean implements Serializable {
    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    private CustomerInfoDTO customerInfoDTO;

    /**
     * The field has the same name as its type passwordDTO; Java allows this because type names and
     * field names do not clash.
     */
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

	public void setPasswordDTO(passwordDTO passwordDTO) {
		this.passwordDTO = passwordDTO;
	}


}
