/*
 * Carries one TacrossBankAccountDTO, whose header fields start out with preset codes. A new
 * Taccount holds null here, and reads return null until setAcrossBankAccountDTO supplies one.
 */
package com.welmenix.bocop.container.trans.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class Taccount extends BaseBean implements Serializable {

	/**
	 * 转账DTO
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * acrossBankAccountDTO TacrossBankAccountDTO
	 * @required	false
	 */
	private TacrossBankAccountDTO acrossBankAccountDTO;
	public TacrossBankAccountDTO getAcrossBankAccountDTO() {
			return acrossBankAccountDTO;
		}
		public void setAcrossBankAccountDTO(
				TacrossBankAccountDTO acrossBankAccountDTO) {
			this.acrossBankAccountDTO = acrossBankAccountDTO;
		}
	
	
}
