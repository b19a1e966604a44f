/*
 * Response handler whose callbacks are all empty, so a result-only reply, an error response, a
 * failure and the raw error hook all pass without any effect on the success activity it holds.
 */
package com.welmenix.bocop.container.pay.activity.shake;

import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

class ResultOnlyHandler extends JsonResponseHandler<ResultOnlyResponse> {

	final PayShakePaySuccessActivity activity;
	
	ResultOnlyHandler(PayShakePaySuccessActivity acti, Class<ResultOnlyResponse> clazz) {
		super(clazz);
		activity = acti;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers,
			String rawResponse, ResultOnlyResponse response) {
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers,
			ResponseError error) {
		
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers,
			Throwable error) {
		
	}

	/**
	 * Overriding this hook as well replaces the base class's own handling of error replies with
	 * nothing.
	 */
	@Override
	public void handleErrorResponse(int statusCode, Header[] headers,
			String rawResponse, ResponseError error) {
	
		
	}
	
}
