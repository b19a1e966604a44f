package com.welmenix.bocop.base.bean.selftransfer;

import com.welmenix.bocop.base.bean.BaseBean;
import com.welmenix.bocop.base.bean.trans.PasswordDTOEntity;
import java.io.Serializable;

/**
 * 本人账户互转的交易验证：短信验证码 validCode、动态口令 token 或密码 passwordDTO
 */
public class WalletAccountGuarantee extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String token;
	private String validCode;
	private PasswordDTOEntity passwordDTO;

	public void setToken(String token) {
		this.token = token;
	}

	public void setValidCode(String validCode) {
		this.validCode = validCode;
	}

	public PasswordDTOEntity getPasswordDTO() {
		return passwordDTO;
	}

	public void setPasswordDTO(PasswordDTOEntity passwordDTO) {
		this.passwordDTO = passwordDTO;
	}
}
