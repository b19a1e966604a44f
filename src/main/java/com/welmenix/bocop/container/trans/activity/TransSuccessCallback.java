/*
 * Handler for the success page whose success, error response, handled error response and exception
 * callbacks are all empty. The request's outcome never changes the screen.
 */
package com.welmenix.bocop.container.trans.activity;

import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

class TransSuccessCallback extends
		JsonResponseHandler<ResultOnlyResponse> {

	final TransAccountSuccessActivity activity;
	TransSuccessCallback(TransAccountSuccessActivity activity,Class<ResultOnlyResponse> clazz) {
		super(clazz);
		this.activity=activity;
	}

	@Override
	public void onSuccessData(int status, Header[] headers,
			String rawResponse, ResultOnlyResponse response) {
		
		
	}

	@Override
	public void onErrorResponse(int status, Header[] headers,
			ResponseError error) {
	
		
	}

	@Override
	public void handleErrorResponse(int status, Header[] headers,
			String rawResponse, ResponseError error) {
		
	}

	@Override
	public void onExceptionFailure(int status, Header[] headers,
			Throwable error) {
		
	}

	

}
