/*
 * Response bean wrapping one CountryAuthCode value. Its accessors are named vcpAuthCodeMap, while
 * the field is vcpAuthRetDTO.
 */
package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class CountryvcpAuthResponse extends BaseBean implements Serializable {
	private CountryAuthCode vcpAuthRetDTO;

	public CountryAuthCode getVcpAuthCodeMap() {
		return vcpAuthRetDTO;
	}

	public void setVcpAuthCodeMap(CountryAuthCode vcpAuthRetDTO) {
		this.vcpAuthRetDTO = vcpAuthRetDTO;
	}
}
