/*
 * Groups two nested beans, a CountrySmsTemplete as smsTempleteDataDTO and a CountryCustomerInfo as
 * customerInfoDTO, so one object carries both; each starts null and the getters return the very
 * instances passed to the setters, so later edits to those instances show through.
 */
package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 非货币<获取短信验证码>Bean
 */
public class CountryMobileCodeCriteria extends BaseBean implements Serializable{

	private static final long serialVersionUID = 1L;
    private CountrySmsTemplete smsTempleteDataDTO;
    private CountryCustomerInfo customerInfoDTO;
	public CountrySmsTemplete getSmsTempleteDataDTO() {
		return smsTempleteDataDTO;
	}
	public void setSmsTempleteDataDTO(CountrySmsTemplete smsTempleteDataDTO) {
		this.smsTempleteDataDTO = smsTempleteDataDTO;
	}
	public CountryCustomerInfo getCustomerInfoDTO() {
		return customerInfoDTO;
	}
	public void setCustomerInfoDTO(CountryCustomerInfo customerInfoDTO) {
		this.customerInfoDTO = customerInfoDTO;
	}

  
}
