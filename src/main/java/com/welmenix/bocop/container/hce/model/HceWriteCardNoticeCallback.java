/*
 * Adapter for HceModel.writeCardNotice: a parsed HceWriteCardNoticeResponse goes to the caller's
 * onSuccess, a ResponseError to onError, and an exception to onFailure, with the status code,
 * headers and exception dropped. It has the same body as HceWriteCardFailedNoticeCallback, so the
 * two notices are handled alike once a reply arrives.
 */
package com.welmenix.bocop.container.hce.model;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.hce.bean.HceWriteCardNoticeResponse;

import org.apache.http.Header;

final class HceWriteCardNoticeCallback extends JsonResponseHandler<HceWriteCardNoticeResponse>{
	
	final JsonResponseCallback callback;
	
	HceWriteCardNoticeCallback(Class clazz, JsonResponseCallback callback) {
		super(clazz);
		this.callback = callback;
	}
	
	@Override
	public void onSuccessData(int statusCode, Header[] headers, String response, HceWriteCardNoticeResponse data){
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
