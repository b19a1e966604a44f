/*
 * Callback for the mobile number query that changes no screen state. Success, error response and
 * error body each only write a warning log, and an exception does nothing.
 */
package com.welmenix.bocop.container.trans.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.http.ResponseText;
import com.welmenix.bocop.container.trans.bean.TransQueryMobileResponse;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class TransMobileQueryCallback extends
		JsonResponseHandler<TransQueryMobileResponse> 
{
	final TransAccountActivity activity;
	TransMobileQueryCallback(TransAccountActivity activity,Class<TransQueryMobileResponse> clazz)
	{
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int status, Header[] headers, String rawResponse,
			TransQueryMobileResponse response) 
	{
		Logger.w("aaaaaaaaaaaaaaaaqueryMobilequeryMobilequeryMobilequeryMobilequeryMobilequeryMobilequeryMobile");
		
	}

	@Override
	public void onErrorResponse(int status, Header[] headers, ResponseError error) {
		Logger.w("弹吐司吗");
	}

	/**
	 * The base class's error body handling runs first through super, and the log line follows it.
	 */
	@Override
	public void onErrorBody(int status, Header[] headers, String rawResponse,
			ResponseText parsedResponse) {
		super.onErrorBody(status, headers, rawResponse, parsedResponse);
		Logger.w("弹吐司吗");
	}

	@Override
	public void onExceptionFailure(int status, Header[] headers, Throwable error) 
	{
		
	}

}
