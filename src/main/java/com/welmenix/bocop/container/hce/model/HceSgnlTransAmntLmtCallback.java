package com.welmenix.bocop.container.hce.model;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.hce.bean.HceSgnlTransAmntLmtResponse;

import org.apache.http.Header;

/**
 * Passes single-transaction-limit and credit-limit-edit replies to the caller's callback: a parsed
 * body goes to onSuccess, a server error to onError, a thrown exception to onFailure, and the end
 * to onFinish. A null callback throws on the first forwarded event.
 */
final class HceSgnlTransAmntLmtCallback extends JsonResponseHandler<HceSgnlTransAmntLmtResponse>{

final JsonResponseCallback callback;
	
	HceSgnlTransAmntLmtCallback(Class clazz, JsonResponseCallback callback) {
		super(clazz);
		this.callback = callback;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String response, HceSgnlTransAmntLmtResponse data){
		callback.onSuccess(data);
	}
	
	@Override
	public void onFinish(){
		callback.onFinish();
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers,
			Throwable e) {
		callback.onFailure();
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers,
			ResponseError errorData) {
		callback.onError(errorData);
	}

}
