/*
 * Adapter for HceModel.writeCardFailedNotice, whose request goes through the same
 * HceNet.writeCardNotice call as the success notice. This class forwards exactly as
 * HceWriteCardNoticeCallback does: a parsed HceWriteCardNoticeResponse to onSuccess, a
 * ResponseError to onError, and an exception to onFailure, without onFinish.
 */
package com.welmenix.bocop.container.hce.model;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.hce.bean.HceWriteCardNoticeResponse;

import org.apache.http.Header;

/**
 * Description: hce write error notice
 */
final class HceWriteCardFailedNoticeCallback extends JsonResponseHandler<HceWriteCardNoticeResponse>{

	final JsonResponseCallback callback;
	
	HceWriteCardFailedNoticeCallback(Class clazz, JsonResponseCallback callback) {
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
