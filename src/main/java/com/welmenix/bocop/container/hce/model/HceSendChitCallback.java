/*
 * Turns the replies to HceModel.getHceMsg into calls on the caller's callback: a parsed
 * HceSendChitResponse to onSuccess, a ResponseError to onError, and an exception to onFailure. It
 * does not override onFinish, and it passes on no status code, headers or exception.
 */
package com.welmenix.bocop.container.hce.model;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.hce.bean.HceSendChitResponse;

import org.apache.http.Header;

/**
 * Description : get hce msg
 */
final class HceSendChitCallback extends JsonResponseHandler<HceSendChitResponse>{
	
	final JsonResponseCallback callback;
	
	/**
	 * A null callback throws NullPointerException on the first forwarded event.
	 */
	HceSendChitCallback(Class clazz, JsonResponseCallback callback) {
		super(clazz);
		this.callback = callback;
	}
	
	@Override
	public void onSuccessData(int statusCode, Header[] headers, String response, HceSendChitResponse data){
		callback.onSuccess(data);
	}
	
	 @Override
	 public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorData) {
	        callback.onError(errorData);
	    }

	    @Override
	    public void onExceptionFailure(int statusCode, Header[] headers, Throwable e) {
	        callback.onFailure();
	    }
}
