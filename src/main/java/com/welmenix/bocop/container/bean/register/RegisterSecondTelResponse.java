/*
 * Extends BaseResponse with two separate ResultOnlyResponse slots, telResult and registerResult,
 * so a caller can read each outcome on its own. Both start null and are set independently, so a
 * caller must null-check whichever one was not filled.
 */
package com.welmenix.bocop.container.bean.register;

import com.welmenix.bocop.container.bean.ResultOnlyResponse;
import com.welmenix.bocop.container.core.base.BaseResponse;

import java.io.Serializable;

public class RegisterSecondTelResponse extends BaseResponse implements Serializable
{
	private static final long serialVersionUID = 1L;
	private ResultOnlyResponse telResult;
	private ResultOnlyResponse registerResult;
	public ResultOnlyResponse getTelResult()
	{
		return telResult;
	}
	public void setTelResult(ResultOnlyResponse telResult)
	{
		this.telResult = telResult;
	}
	public ResultOnlyResponse getRegisterResult()
	{
		return registerResult;
	}
	public void setRegisterResult(ResultOnlyResponse registerResult)
	{
		this.registerResult = registerResult;
	}
}
