/*
 * Holds a type string and three nested criteria objects, one each of RegisterAtmFirstCriteria,
 * RegisterAtmSecondCriteria and RegisterAtmThirdCriteria, behind plain getters and setters with no
 * validation.
 */
package com.welmenix.bocop.container.bean.register;

public class RegisterLastCriteria
{
	private String type;
	
	/**
	 * The three nested criteria start null until their setters run, and each getter returns the
	 * stored reference itself, not a copy.
	 */
	private RegisterAtmFirstCriteria code0;
	private RegisterAtmSecondCriteria code1;
	private RegisterAtmThirdCriteria code2;
	
	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public RegisterAtmFirstCriteria getCode0()
	{
		return code0;
	}

	public void setCode0(RegisterAtmFirstCriteria code0)
	{
		this.code0 = code0;
	}

	public RegisterAtmSecondCriteria getCode1()
	{
		return code1;
	}

	public void setCode1(RegisterAtmSecondCriteria code1)
	{
		this.code1 = code1;
	}

	public RegisterAtmThirdCriteria getCode2()
	{
		return code2;
	}

	public void setCode2(RegisterAtmThirdCriteria code2)
	{
		this.code2 = code2;
	}
}
