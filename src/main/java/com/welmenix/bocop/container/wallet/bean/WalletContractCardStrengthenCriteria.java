/*
 * Carries a type string alongside five criteria objects, code0 through code4. Two of them are
 * typed from the register package, and the other three come from the
 * WalletContractCardStrengthen*Criteria classes. The type comment lists values 0 to 4, but nothing
 * here checks type or ties it to which codeN is filled. A caller may set several of them or none,
 * and all start null.
 */
package com.welmenix.bocop.container.wallet.bean;

import com.welmenix.bocop.base.bean.BaseBean;
import com.welmenix.bocop.base.bean.register.RegisterAtmFirstCriteria;
import com.welmenix.bocop.base.bean.register.RegisterAtmSecondCriteria;

public class WalletContractCardStrengthenCriteria extends BaseBean {
	/**
	 * 0-验证身份证号, 1-验证卡号, 2-验证短信验证码, 3-写入数据库, 4-绑卡信息签名
	 */
	private String type;
	/**
	 * The digit suffixes 0 to 4 line up with the listed type values by naming only; this class
	 * enforces no such mapping.
	 */
	private RegisterAtmFirstCriteria code0;
	private RegisterAtmSecondCriteria code1;
	private WalletContractCardStrengthenThirdCriteria code2;
	private WalletContractCardStrengthenForthCriteria code3;
	private WalletContractCardStrengthenFifthCriteria code4;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public RegisterAtmFirstCriteria getCode0() {
		return code0;
	}

	public void setCode0(RegisterAtmFirstCriteria code0) {
		this.code0 = code0;
	}

	public RegisterAtmSecondCriteria getCode1() {
		return code1;
	}

	public void setCode1(RegisterAtmSecondCriteria code1) {
		this.code1 = code1;
	}

	public WalletContractCardStrengthenThirdCriteria getCode2() {
		return code2;
	}

	public void setCode2(WalletContractCardStrengthenThirdCriteria code2) {
		this.code2 = code2;
	}

	public WalletContractCardStrengthenForthCriteria getCode3() {
		return code3;
	}

	public void setCode3(WalletContractCardStrengthenForthCriteria code3) {
		this.code3 = code3;
	}

	public WalletContractCardStrengthenFifthCriteria getCode4() {
		return code4;
	}

	public void setCode4(WalletContractCardStrengthenFifthCriteria code4) {
		this.code4 = code4;
	}

}
