/*
 * Forwards the card-apply reply from HceModel.applyHceCard to the caller's callback, reducing each
 * event to one call: the parsed HceCardApplyResponse to onSuccess, the ResponseError to onError,
 * and an exception to onFailure. The status code, headers and the exception itself are not passed
 * on, and onFinish is not overridden.
 */
package com.welmenix.bocop.container.hce.model;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.hce.bean.HceCardApplyResponse;

import org.apache.http.Header;

/**
 * Description: HCE卡申领
 */
final class HceCardApplyCallback extends JsonResponseHandler<HceCardApplyResponse>{

	final JsonResponseCallback callback;
	
	HceCardApplyCallback(Class clazz, JsonResponseCallback callback) {
		super(clazz);
		this.callback = callback;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String response, HceCardApplyResponse data){
		callback.onSuccess(data);
	}
	
	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable e) {
		callback.onFailure();
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorData) {
		callback.onError(errorData);
	}
}
