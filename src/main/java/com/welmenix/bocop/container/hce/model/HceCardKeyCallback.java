/*
 * Relays the replies to HceModel.applyHceCardKey to the caller's callback: the parsed
 * HceCardKeyResponse to onSuccess, a ResponseError to onError, and an exception to onFailure. It
 * also overrides onFinish to pass the end of the request on, which the apply, brand and unlock
 * adapters do not.
 */
package com.welmenix.bocop.container.hce.model;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.hce.bean.HceCardKeyResponse;

import org.apache.http.Header;

/**
 * HCE卡秘密因子设定或更新
 */
final class HceCardKeyCallback extends JsonResponseHandler<HceCardKeyResponse> {

final JsonResponseCallback callback;
	
	HceCardKeyCallback(Class clazz, JsonResponseCallback callback) {
		super(clazz);
		this.callback = callback;
	}
	
	@Override
	public void onSuccessData(int statusCode, Header[] headers, String response, HceCardKeyResponse data){
		callback.onSuccess(data);
	}
	
	@Override
	public void onFinish(){
		callback.onFinish();
	}
	  @Override
	  public void onErrorResponse(int statusCode, Header[] headers,
				ResponseError errorData) {
		  callback.onError(errorData);
		
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers,Throwable e) {
		callback.onFailure();
		
	}

}
