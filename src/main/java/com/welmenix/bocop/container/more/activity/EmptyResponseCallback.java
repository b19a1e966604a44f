/*
 * Response handler for MoreSelfMessageActivity whose success, error-handling, error-response and
 * exception callbacks all have empty bodies, so a request sent with it has no visible outcome
 * here. Because handleErrorResponse is overridden too, the base class's error handling is replaced
 * by nothing.
 */
package com.welmenix.bocop.container.more.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;

import org.apache.http.Header;

class EmptyResponseCallback extends JsonResponseHandler<ResponseError>{
	
	final MoreSelfMessageActivity activity;
	
	EmptyResponseCallback(MoreSelfMessageActivity activity, Class<ResponseError> cls){
		
		super(cls);
		this.activity  = activity;
		
	}
	
	@Override
	public void onSuccessData(int statusCode, Header[] headers,
			String rawResponse, ResponseError error) {
		
	}

	@Override
	public void handleErrorResponse(int statusCode, Header[] headers,
			String rawResponse, ResponseError error) {
		
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers,
			ResponseError error) {
		
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
		
	}
	
}
