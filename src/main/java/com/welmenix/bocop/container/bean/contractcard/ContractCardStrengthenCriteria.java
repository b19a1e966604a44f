/*
 * Bundles the inputs of up to five numbered steps plus a type string. code0 and code1 reuse the
 * register package's RegisterAtmFirstCriteria and RegisterAtmSecondCriteria, while code2 to code4
 * use this package's Third, Forth and Fifth strengthen criteria. Nothing here ties type to which
 * slot is filled, and every field, type included, is null until its setter runs.
 */
package com.welmenix.bocop.container.bean.contractcard;

import com.welmenix.bocop.container.bean.register.RegisterAtmFirstCriteria;
import com.welmenix.bocop.container.bean.register.RegisterAtmSecondCriteria;

public class ContractCardStrengthenCriteria {
	 private RegisterAtmFirstCriteria code0;
	 private RegisterAtmSecondCriteria code1;
	 private ContractCardStrengthenThirdCriteria code2;
	 private ContractCardStrengthenForthCriteria code3;
	 private ContractCardStrengthenFifthCriteria code4;
	 /**
	  * type has no default and no fixed set of allowed values in this class.
	  */
	 private String type;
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
	public ContractCardStrengthenThirdCriteria getCode2() {
		return code2;
	}
	public void setCode2(ContractCardStrengthenThirdCriteria code2) {
		this.code2 = code2;
	}
	public ContractCardStrengthenForthCriteria getCode3() {
		return code3;
	}
	public void setCode3(ContractCardStrengthenForthCriteria code3) {
		this.code3 = code3;
	}
	public ContractCardStrengthenFifthCriteria getCode4() {
		return code4;
	}
	public void setCode4(ContractCardStrengthenFifthCriteria code4) {
		this.code4 = code4;
	}
	
}
