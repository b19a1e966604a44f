/*
 * Passes the outcomes of a card-activation request, parsed as HceCardActivateResponse, to a
 * JsonResponseCallback, including onFinish. On an exception failure it first sets the
 * refresh-card-list flag on the HceApplication singleton, then reports the failure.
 */
package com.welmenix.bocop.container.hce.model;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.hce.HceApplication;
import com.welmenix.bocop.container.hce.bean.HceCardActivateResponse;

import org.apache.http.Header;

final class HceCardActivateCallBack extends JsonResponseHandler<HceCardActivateResponse> {
	final JsonResponseCallback callback;

	HceCardActivateCallBack(Class clazz, JsonResponseCallback callback) {
		super(clazz);
		this.callback = callback;
	}
	
	@Override
	public void onSuccessData(int statusCode, Header[] headers,
			String rawJsonResponse, HceCardActivateResponse response) {
		this.callback.onSuccess(response);
		
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorResponse) {
		this.callback .onError(errorResponse);
		
	}

	@Override
	public void onExceptionFailure(int exceptionType, Header[] headers,
			Throwable rawException) {
		// The flag is set before onFailure runs, so code in the callback already sees it; error
		// responses leave the flag untouched.
		HceApplication.getInstance().setRefreshCardList(true);
		this.callback .onFailure();
		
	}
	
	@Override
	public void onFinish() {
		this.callback.onFinish();
	}
	
}
