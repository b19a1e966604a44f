/*
 * Wraps the caller's callback for HceModel.hceCardCancel: the parsed HceCardUnlockOrCancelResponse
 * goes to onSuccess, a ResponseError to onError, and an exception to onFailure, with the status
 * code, headers and exception dropped.
 */
package com.welmenix.bocop.container.hce.model;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.hce.bean.HceCardUnlockOrCancelResponse;

import org.apache.http.Header;

/**
 * Description:HCE卡注销
 */
final class HceCardUnlockOrCancelCallback extends JsonResponseHandler<HceCardUnlockOrCancelResponse>{

final JsonResponseCallback callback;
	
	/**
	 * clazz is handed to the superclass unchanged; hceCardCancel passes
	 * HceCardUnlockOrCancelResponse.class to match the declared type.
	 */
	HceCardUnlockOrCancelCallback(Class clazz, JsonResponseCallback callback) {
		super(clazz);
		this.callback = callback;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String response, HceCardUnlockOrCancelResponse data){
		callback.onSuccess(data);
	}
	
	@Override
	public void onErrorResponse(int statusCode, Header[] headers,
			ResponseError errorData) {
		callback.onError(errorData);
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers,
			Throwable e) {
		callback.onFailure();
	}

}
