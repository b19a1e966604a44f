/*
 * Calls the add-contact screen's returnResult only when the customer check succeeds. The response
 * body is never read. Error responses and network failures are swallowed and leave the screen
 * unchanged.
 */
package com.welmenix.bocop.container.trans.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.trans.bean.TransCheckBOCCustResponse;

import org.apache.http.Header;

class CustCheckCallback extends JsonResponseHandler<TransCheckBOCCustResponse> 
{

	final TransAddContactActivity activity;
	
	CustCheckCallback(TransAddContactActivity activity, Class<TransCheckBOCCustResponse> clazz) 
	{
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int status, Header[] headers, String rawResponse,
			TransCheckBOCCustResponse response) 
	{
		activity.returnResult();
	}

	@Override
	public void onErrorResponse(int status, Header[] headers, ResponseError error) 
	{
	}

	@Override
	public void onExceptionFailure(int status, Header[] headers, Throwable error) 
	{
	}

}
