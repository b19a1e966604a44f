/*
 * Transfer request that groups three parts: a guarantee DTO, the transfer detail DTO and the
 * transfer user info DTO. Each is a separate reference that starts null and is set on its own. The
 * bean does not check that all three are present or that they agree.
 */
package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class CountryTransferAccountCriteria extends BaseBean implements  Serializable {
	
	private CountryAccountGuaranteeDTO guaranteeDTO;
	private CountryTranSferInfoDto     tranSferInfoDTO;
	private  CountryTranSferUserInfoDto tranSferUserInfoDTO;
	
	public CountryTranSferUserInfoDto getTranSferUserInfoDTO() {
		return tranSferUserInfoDTO;
	}
	public void setTranSferUserInfoDTO(CountryTranSferUserInfoDto tranSferUserInfoDTO) {
		this.tranSferUserInfoDTO = tranSferUserInfoDTO;
	}
	public CountryTranSferInfoDto getTranSferInfoDTO() {
		return tranSferInfoDTO;
	}
	public void setTranSferInfoDTO(CountryTranSferInfoDto tranSferInfoDTO) {
		this.tranSferInfoDTO = tranSferInfoDTO;
	}
	public CountryAccountGuaranteeDTO getGuaranteeDTO() {
		return guaranteeDTO;
	}
	public void setGuaranteeDTO(CountryAccountGuaranteeDTO guaranteeDTO) {
		this.guaranteeDTO = guaranteeDTO;
	}
	
	
	
}
