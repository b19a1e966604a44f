package com.welmenix.bocop.container.hce.model;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.hce.bean.HceSgnlTransAmntLmtResponse;

import org.apache.http.Header;

/**
 * Maps the HTTP handler's three outcomes onto the JsonResponseCallback: a parsed body goes to
 * onSuccess, a server error to onError, and a thrown exception to onFailure.
 */
final class HceSgnlTransAmntLmtCallBack extends
		JsonResponseHandler<HceSgnlTransAmntLmtResponse> {
	final JsonResponseCallback callback;

	HceSgnlTransAmntLmtCallBack(Class clazz, JsonResponseCallback callback) {
		super(clazz);
		this.callback = callback;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers,
			String rawJsonResponse,
			HceSgnlTransAmntLmtResponse response) {
		this.callback.onSuccess(response);

	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers,
			Throwable e) {
		this.callback.onFailure();
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers,
			ResponseError error) {
		this.callback.onError(error);
	}

}
