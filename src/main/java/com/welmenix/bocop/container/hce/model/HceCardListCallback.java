/*
 * Relays the HCE card list replies from HceModel.hceCardListQuery to the caller: the parsed
 * HceCardListResponse goes to onSuccess, a ResponseError to onError, and an exception to
 * onFailure, and onFinish is passed through as well. The superclass decides when each hook runs;
 * this class adds no logic of its own.
 */
package com.welmenix.bocop.container.hce.model;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.hce.bean.HceCardListResponse;

import org.apache.http.Header;

/**
 * Description : hce card list callback
 */
final class HceCardListCallback extends JsonResponseHandler<HceCardListResponse>{
	
	final JsonResponseCallback callback;
	
	HceCardListCallback(Class clazz, JsonResponseCallback callback) {
		super(clazz);
		this.callback = callback;
	}
	
	@Override
	public void onSuccessData(int statusCode, Header[] headers, String response, HceCardListResponse data){
		callback.onSuccess(data);
	}
    @Override
    public void onFinish(){
    	callback.onFinish();
    }
	
	 @Override
	 public void onExceptionFailure(int statusCode, Header[] headers, Throwable e) {
	        callback.onFailure();
	    }

	  @Override
	    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorData){
		  callback.onError(errorData);
	  }
}
